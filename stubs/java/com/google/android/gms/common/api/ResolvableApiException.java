// Stand-in for Google Play services' ResolvableApiException: a failure the user can resolve on a
// screen that the exception knows how to open.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {

    /** The status code of a failure that needs the user to resolve it. */
    private static final int RESOLUTION_REQUIRED = 6;

    private final Intent resolution;

    /** For the other stand-ins: {@code resolution} opens the screen where the user fixes the cause. */
    public ResolvableApiException(Intent resolution, String message) {
        super(RESOLUTION_REQUIRED, message);
        this.resolution = resolution;
    }

    /** Opens the resolution screen for a result that comes back to {@code activity} with {@code requestCode}. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        try {
            activity.startActivityForResult(resolution, requestCode);
        } catch (ActivityNotFoundException e) {
            throw new IntentSender.SendIntentException(e);
        }
    }
}
