// Stand-in for Google Play services' BitmapDescriptorFactory: decodes marker icons from resources.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Usable once a MapFragment has created its view (it hands over the context for the resources);
 * before that, as with an uninitialised map, it throws IllegalStateException.
 */
public final class BitmapDescriptorFactory {

    private static Context context;

    private BitmapDescriptorFactory() {
    }

    /** For MapFragment: the context whose resources the icons come from. */
    public static synchronized void initialize(Context context) {
        BitmapDescriptorFactory.context = context.getApplicationContext();
    }

    /** Decodes the resource as a bitmap; a resource that is not a bitmap (a vector, say) fails. */
    public static BitmapDescriptor fromResource(int resourceId) {
        Context resources;
        synchronized (BitmapDescriptorFactory.class) {
            resources = context;
        }
        if (resources == null) {
            throw new IllegalStateException("BitmapDescriptorFactory is not initialized: no map has been created yet");
        }
        Bitmap bitmap = BitmapFactory.decodeResource(resources.getResources(), resourceId);
        if (bitmap == null) {
            throw new IllegalArgumentException("Resource 0x" + Integer.toHexString(resourceId) + " cannot be decoded as a bitmap");
        }
        return new BitmapDescriptor(bitmap);
    }
}
