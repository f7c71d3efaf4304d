// Stand-in for Google Play services' LocationRequest: how often updates are wanted.
package com.google.android.gms.location;

public class LocationRequest {

    private long interval = 60 * 60 * 1000L;
    private long fastestInterval = -1;

    public void setInterval(long millis) {
        interval = millis;
    }

    public void setFastestInterval(long millis) {
        fastestInterval = millis;
    }

    /** The least time between two updates: the fastest interval when set, otherwise the interval. */
    long minTimeBetweenUpdates() {
        return fastestInterval >= 0 ? Math.min(fastestInterval, interval) : interval;
    }
}
