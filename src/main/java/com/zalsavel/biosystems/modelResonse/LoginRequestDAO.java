/*
 * Login request body: Gson writes username and password as set through the setters, and
 * LoginActivity fills it with the trimmed input. There are no getters, so the values are only seen
 * in the serialized JSON.
 */
package com.zalsavel.biosystems.modelResonse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequestDAO {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
