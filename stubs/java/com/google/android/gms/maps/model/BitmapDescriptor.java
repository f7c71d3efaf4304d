// Stand-in for Google Play services' BitmapDescriptor: a decoded bitmap for a marker icon.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return "BitmapDescriptor{" + bitmap.getWidth() + "x" + bitmap.getHeight() + "}";
    }
}
