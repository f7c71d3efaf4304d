/*
 * Shows property search results as markers on a Google map, and opens a property's detail screen
 * when a marker's info window is tapped. onCreateView reads the list from the "searchdata"
 * argument and wraps the inflated layout in a TouchableWrapper. It then adds a platform
 * MapFragment, whose ready callback stores the map and draws the markers. setGoogleMapData keeps
 * the list it draws, so each marker's integer tag can be looked up again on a click. The host
 * activity has to implement CallbackOnSearchFragment, which is told about every touch-down on the
 * fragment.
 */
package com.torrebex.searchproperty;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torrebex.R;
import com.torrebex.propertydetail.ActivityPropertyDetails;
import com.torrebex.utils.Templates;

import java.util.ArrayList;

public class FragmentSearchViewMap extends Fragment implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {
    /**
     * The list last drawn on the map. Marker tags are indexes into it, so it must be the same list
     * the markers came from.
     */
    private ArrayList<ResponseSearchPropertyData> responseSearchPropertyData;
    private Context context;
    private MapFragment mapFragment;
    private GoogleMap googleMap;
    private CallbackOnSearchFragment callbackOnSearchFragment;
    public TouchableWrapper mTouchView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_searchviewmap, container, false);
        // Wrapping the layout lets the wrapper see each touch before the map and other children
        // do. The wrapper, not the inflated view, becomes the fragment's root.
        mTouchView = new TouchableWrapper(context);
        mTouchView.addView(view);
        ButterKnife.bind(this, view);
        getData();
        manageView();
        return mTouchView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CallbackOnSearchFragment; any other host makes this cast throw
        // ClassCastException when the fragment attaches.
        callbackOnSearchFragment = (CallbackOnSearchFragment) context;
    }

    private void getData() {
        try {
            // If the arguments are missing or hold no such list, the exception is swallowed and
            // the field stays null, so the map later opens with no markers.
            responseSearchPropertyData = (ArrayList<ResponseSearchPropertyData>) getArguments().getSerializable("searchdata");
        } catch (Exception e) {
        }
    }

    private void manageView() {
        initMap();
    }

    /**
     * The map is a platform MapFragment, added through the activity's fragment manager into a
     * container inside this fragment's layout. That manager keeps (and restores) the map of an
     * earlier map view, so it is replaced. onMapReady runs once the map is usable.
     */
    private void initMap() {
        mapFragment = MapFragment.newInstance();
        FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.searchmap_mapView, mapFragment);
        fragmentTransaction.commit();
        // The data is drawn only from onMapReady, since the GoogleMap object does not exist before
        // this callback runs.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        setGoogleMapData(responseSearchPropertyData);
    }

    /**
     * Clears the map and draws one marker per entry. It dereferences googleMap, so callers must
     * wait until onMapReady has run. A null or empty list leaves the map blank. Coordinates arrive
     * as strings and must parse as doubles, or a NumberFormatException stops the drawing partway.
     */
    public void setGoogleMapData(ArrayList<ResponseSearchPropertyData> responseSearchPropertyData) {
        this.responseSearchPropertyData = responseSearchPropertyData;
        googleMap.clear();
        if (responseSearchPropertyData != null && responseSearchPropertyData.size() > 0) {
            double lat = Double.valueOf(responseSearchPropertyData.get(0).getLoc_lat());
            double lng = Double.valueOf(responseSearchPropertyData.get(0).getLoc_long());
            LatLng lanLng = new LatLng(lat, lng);
            // Only the first entry's position is passed to Templates.pointToPosition; the rest are
            // only added as markers.
            Templates.pointToPosition(lanLng, googleMap);
            for (int i = 0; i < responseSearchPropertyData.size(); i++) {
                ResponseSearchPropertyData responseSearchPropertyData1 = responseSearchPropertyData.get(i);
                // The snippet joins details and locality, so "2 BHK" and "Baner" give "2 BHK,
                // Baner"; a null part shows as "null".
                String descriptionDetail = responseSearchPropertyData1.getDetails() + ", " +
                        responseSearchPropertyData1.getLocality();

                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(Double.parseDouble(responseSearchPropertyData1.getLoc_lat()),
                                Double.parseDouble(responseSearchPropertyData1.getLoc_long())))
                        .title(responseSearchPropertyData1.getTitle())
                        .snippet(descriptionDetail)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_locationselected_icon));
                Marker marker = googleMap.addMarker(markerOptions);
                // the tag holds the list index used when the info window is clicked
                marker.setTag(i);

            }
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The tag was set to the loop index in setGoogleMapData, so it selects the matching entry
        // in the current list.
        int markerPosition = (int) marker.getTag();
        Intent i = new Intent(new Intent(context, ActivityPropertyDetails.class));
        // The detail screen receives the property id under the "notpropid" extra.
        i.putExtra("notpropid", responseSearchPropertyData.get(markerPosition).getProperty_id());
        startActivity(i);
        ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

    }

    /**
     * Declared as an inner class so it can reach the fragment's callbackOnSearchFragment.
     */
    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {

            // Only ACTION_DOWN notifies the host; ACTION_UP and all other actions do nothing here.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    callbackOnSearchFragment.onOutSideTouch();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    break;
                }
            }
            // The event is always passed on to the children, so the map still receives the
            // gesture.
            return super.dispatchTouchEvent(event);
        }

    }
}
