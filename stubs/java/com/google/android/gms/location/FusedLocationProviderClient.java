// Stand-in for Google Play services' FusedLocationProviderClient: hands on to the platform
// LocationManager (its last known locations and its updates from the gps and network providers).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    private static final String[] UPDATE_PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    /** Registrations are kept for the process, so one client can remove what another registered. */
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest of the last known locations of the enabled providers; null when none has one. */
    public Task<Location> getLastLocation() {
        try {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return Task.forResult(newest);
        } catch (SecurityException e) {
            return Task.forException(e);
        }
    }

    /**
     * Listens to the gps and network providers; each platform update reaches {@code callback} as a
     * LocationResult on {@code looper}, or on the main looper when it is null. A callback registered
     * again replaces its earlier registration.
     */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location -> callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        Looper deliveryLooper = looper != null ? looper : Looper.getMainLooper();
        List<String> providers = locationManager.getAllProviders();
        for (String provider : UPDATE_PROVIDERS) {
            if (providers.contains(provider)) {
                locationManager.requestLocationUpdates(provider, request.minTimeBetweenUpdates(), 0f, listener, deliveryLooper);
            }
        }
        synchronized (LISTENERS) {
            LISTENERS.put(callback, listener);
        }
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(callback);
        }
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
