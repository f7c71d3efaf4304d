package com.torrebex.addproperty;

import android.graphics.Bitmap;

/**
 * One photo picked for the listing: the decoded bitmap that is uploaded, its 1-based id and the
 * file it came from.
 */
public class RequestPostPropertyImage {
    private Bitmap image;
    private String imageid = "";
    private String filePath = "";

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
