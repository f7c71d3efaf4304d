// Stand-in for Google Play services' CameraPosition: where the map's camera looks and how close.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    /**
     * Private here; Play services' CameraPosition has public target, zoom, tilt and bearing
     * fields.
     */
    private final LatLng target;
    private final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }

    public static final class Builder {

        private LatLng target;
        private float zoom;

        public Builder() {
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            if (target == null) {
                throw new IllegalStateException("no target");
            }
            return new CameraPosition(target, zoom);
        }
    }
}
