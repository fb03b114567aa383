/*
 * Wraps the server id of an image that the image adapter puts in its delete list when the user
 * cancels that image.
 */
package com.zalsavel.biosystems.Multiple_file_add;

public class Multiple_image_delete {

    private String image_id;

    public Multiple_image_delete(String image_id) {
        this.image_id = image_id;
    }

    public String getImage_id() {
        return image_id;
    }
}
