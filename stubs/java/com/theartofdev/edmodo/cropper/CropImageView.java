// Stand-in for the image cropper's CropImageView; here only its Guidelines setting is needed.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    /** Whether the crop frame shows guidelines. */
    public enum Guidelines {
        ON
    }
}
