/*
 * Outer envelope of the document response: Gson maps the JSON object under the key success into a
 * MyDocumentResponeSuccess, which stays null if that key is absent.
 */
package com.zalsavel.biosystems.fragments.MyDocument;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalsavel.biosystems.modelResonse.MyDocumentResponeSuccess;

public class MyDocumentResponeDAO {

        @SerializedName("success")
        @Expose
        private MyDocumentResponeSuccess success;

        public MyDocumentResponeSuccess getSuccess() {
            return success;
        }

        public void setSuccess(MyDocumentResponeSuccess success) {
            this.success = success;
        }

}
