// Stand-in for Google Play services' GoogleMap: keeps the markers and the camera it is given (nothing
// is drawn) and calls its info-window click listener when the host performs such a click.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A test or host gets the map with MapFragment.getMapAsync, reads its markers with {@link #getMarkers()}
 * and clicks a marker's info window with {@link #performInfoWindowClick(Marker)}.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(2).build();
    private int mapType = MAP_TYPE_NORMAL;
    private OnInfoWindowClickListener onInfoWindowClickListener;

    GoogleMap() {
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Moves the camera at once; there is no drawing to animate. */
    public void animateCamera(CameraUpdate update) {
        camera = update.position;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /** For a test or host: the markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /**
     * For a test or host: a click on the info window of {@code marker}, which must be on this map.
     * Returns whether a listener was called.
     */
    public boolean performInfoWindowClick(Marker marker) {
        if (onInfoWindowClickListener == null || !markers.contains(marker)) {
            return false;
        }
        onInfoWindowClickListener.onInfoWindowClick(marker);
        return true;
    }

    @Override
    public String toString() {
        return "GoogleMap{type=" + mapType + ", camera=" + camera + ", markers=" + markers + "}";
    }
}
