/*
 * Shows the contact screen: a toolbar with a back button and title, and a map centred on a fixed
 * office position. onCreate binds the views, adds a MapFragment into the layout container and asks
 * for the map asynchronously. onMapReady then places one marker and zooms to that point.
 */
package com.torrebex.contactus;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torrebex.R;
import com.torrebex.utils.Templates;

public class ActivityContactUs extends AppCompatActivity implements OnMapReadyCallback {
    private MapFragment mapFragment;

    @BindView(R.id.commontoolbar_backparent)
    RelativeLayout backParent;
    @BindView(R.id.commontoolbar_titleTv)
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        // Must follow setContentView so the bound views exist; otherwise manageView would
        // dereference null fields.
        ButterKnife.bind(this);
        initMap();
        manageView();
    }

    private void manageView() {
        backParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Plays the slide-out-to-the-right animation when the screen closes.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        });
        titleTv.setText(getString(R.string.contactus_title));
    }

    /**
     * The fragment is added in code into the container view, and onMapReady is called back once
     * the map is ready.
     */
    private void initMap() {
        mapFragment = MapFragment.newInstance();
        FragmentTransaction FT = getFragmentManager().beginTransaction();
        FT.add(R.id.contactus_mapView, mapFragment);
        FT.commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        String listLatitude = "22.569318";
        String listLongitude = "88.432107";
        if (!TextUtils.isEmpty(listLatitude) && !TextUtils.isEmpty(listLongitude)) {
            double latitude = Double.valueOf(listLatitude);
            double longitude = Double.valueOf(listLongitude);
            Templates.pointToPosition(new LatLng(latitude, longitude), googleMap);
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .title("Sample Office Tower")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_locationselected_icon));
            googleMap.addMarker(options);
            // Zoom level 15 shows roughly street-level detail around the marker.
            googleMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(latitude, longitude), 15.0f));

        }
    }

    /**
     * Intentionally does nothing.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
