/*
 * Shows where a property is on a Google map and reports the start of each touch on the page to the
 * host activity. onAttach stores the host as a CallbackOnPropertyFragment. onCreateView reads the
 * property from the fragment arguments, wraps the layout in a TouchableWrapper and starts loading
 * a MapFragment. When the map is ready, onMapReady stores it and passes the property to
 * setGoogleMapData, which draws a marker and moves the camera there.
 */
package com.torrebex.propertydetail;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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
import com.torrebex.searchproperty.ResponseSearchPropertyData;
import com.torrebex.utils.Templates;

//FragmentPropertyDetailLocality Page Details "Location Of Property"
public class FragmentPropertyDetailLocality extends Fragment implements OnMapReadyCallback {

    @BindView(R.id.searchdetaillocal_mainParent)
    RelativeLayout mainView;

    private MapFragment mapFragment;
    private Context context;
    private ResponseSearchPropertyData responseSearchPropertyData;

    public TouchableWrapper mTouchView;
    /**
     * Null until onMapReady runs; setGoogleMapData uses it without a check, so it may only be
     * called once the map is ready.
     */
    private GoogleMap googleMap;
    private CallbackOnPropertyFragment callbackOnPropertyFragment;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_propertydetaillocality, container, false);
        // The inflated layout is placed inside the wrapper and the wrapper is returned as the
        // root, so every touch on the page passes through TouchableWrapper.dispatchTouchEvent
        // first.
        mTouchView = new TouchableWrapper(context);
        mTouchView.addView(view);
        // Binding uses the inflated layout, not the wrapper. The property is read before the map
        // is requested, so it is in place when onMapReady calls back.
        ButterKnife.bind(this, view);
        getData();
        manageView();
        return mTouchView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to implement CallbackOnPropertyFragment; otherwise
        // attaching throws a ClassCastException.
        callbackOnPropertyFragment = (CallbackOnPropertyFragment) context;
    }

    private void getData() {
        try {
            // If the arguments are missing or hold another type, the exception is swallowed and
            // the field stays null; setGoogleMapData then leaves the map empty and shows no
            // message.
            responseSearchPropertyData = (ResponseSearchPropertyData) getArguments().getSerializable("propertydata");
        } catch (Exception e) {

        }
    }

    private void manageView() {
        initMap();
    }

    /**
     * Initiate Google Map for Showing Location
     */
    private void initMap() {
        // The map goes through the activity's FragmentManager into the searchdetaillocal_mapView
        // container of this fragment's layout. That manager keeps (and restores) the map of an
        // earlier view of this page, so it is replaced.
        mapFragment = MapFragment.newInstance();
        FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.searchdetaillocal_mapView, mapFragment);
        fragmentTransaction.commit();
        mapFragment.getMapAsync(this); //Native OnMapReady
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        setGoogleMapData(responseSearchPropertyData);
    }

    public void setGoogleMapData(ResponseSearchPropertyData responseSearchPropertyData) {
        //Show the property location as a marker when its latitude and longitude are present.
        this.responseSearchPropertyData = responseSearchPropertyData;
        // Clearing first means each call leaves at most one marker, even when the method is called
        // again with new data.
        googleMap.clear();
        if (responseSearchPropertyData != null) {
            String lat = responseSearchPropertyData.getLoc_lat(), lon = responseSearchPropertyData.getLoc_long();
            // Both strings must be non-empty and are parsed as decimal numbers; for example
            // "12.97" and "77.59" put the marker and the camera at 12.97, 77.59.
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                Double latitude = Double.valueOf(lat);
                Double longitude = Double.valueOf(lon);
                Templates.pointToPosition(new LatLng(latitude, longitude), googleMap);
                // The snippet joins details and locality with a comma: "Block A" and "Central"
                // give "Block A, Central".
                String addressString=responseSearchPropertyData.getDetails()+", "+responseSearchPropertyData.getLocality();
                MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).title(responseSearchPropertyData.getTitle()).snippet(addressString)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_locationselected_icon));
                googleMap.addMarker(markerOptions);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
            } else {
                // The message is anchored to the propertydetail_tab view found in the activity,
                // not to this fragment's layout.
                Templates.showSnackBar(context, getString(R.string.locality_noloc), getActivity().findViewById(R.id.propertydetail_tab), false, false);
            }
        }
    }

    /**
     * Forwards touches on the map to the host through CallbackOnPropertyFragment
     */
    public class TouchableWrapper extends FrameLayout {
        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Only ACTION_DOWN triggers the callback, so each gesture sends one notification and
            // moves or lifts send none.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    callbackOnPropertyFragment.onMapTouch();
                    break;
            }
            // The event is always passed on to the wrapped views, so the map still receives the
            // whole gesture.
            return super.dispatchTouchEvent(event);
        }
    }
}
