// Stand-in for Google Play services' SettingsClient: checks the device's location settings on the
// platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class SettingsClient {

    private final LocationManager locationManager;

    SettingsClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Succeeds while the gps or the network provider is enabled (or when nothing is asked); otherwise
     * fails with a ResolvableApiException that opens the platform location settings.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        List<String> enabled = locationManager.getProviders(true);
        if (!request.asksForLocation()
                || enabled.contains(LocationManager.GPS_PROVIDER)
                || enabled.contains(LocationManager.NETWORK_PROVIDER)) {
            return Task.forResult(new LocationSettingsResponse());
        }
        return Task.forException(new ResolvableApiException(
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), "location is off"));
    }
}
