/*
 * Outer envelope of the home response: Gson reads the object under the JSON key success into a
 * HomeRespone.
 */
package com.zalsavel.biosystems.fragments.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeResponeDAO {

        @SerializedName("success")
        @Expose
        private HomeRespone success;

        public HomeRespone getSuccess() {
            return success;
        }

        public void setSuccess(HomeRespone success) {
            this.success = success;
        }

}
