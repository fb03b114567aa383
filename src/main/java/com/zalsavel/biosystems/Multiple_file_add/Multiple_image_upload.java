/*
 * Holds one image for upload or display. Only id, name and fileName are mapped to JSON. The path,
 * caption, bitmap and uri are transient, so Gson skips them and they exist only on the device. The
 * adapter shows the bitmap and caption whenever name is not a remote address.
 */
package com.zalsavel.biosystems.Multiple_file_add;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Multiple_image_upload {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("fileName")
    @Expose
    private String fileName;

    private transient String image_path;
    private transient String images_text;
    private transient Bitmap bitmap_image;
    private transient Uri uri;

    public Multiple_image_upload() {
    }

    /**
     * The encoded argument becomes name. The caption is stored twice: as images_text for display
     * and as the serialized fileName.
     */
    public Multiple_image_upload(String image_path, String images_text, Bitmap bitmap_image, String encoded, String id, Uri uri) {
        this.image_path = image_path;
        this.images_text = images_text;
        this.bitmap_image = bitmap_image;
        this.name = encoded;
        this.fileName = images_text;
        this.id = id;
        this.uri = uri;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getImages_text() {
        return images_text;
    }

    public Bitmap getBitmap_image() {
        return bitmap_image;
    }
}
