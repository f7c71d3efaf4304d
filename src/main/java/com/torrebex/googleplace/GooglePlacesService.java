/*
 * Drives place search from typed text to coordinates. setPlaces sends the text to the Places
 * autocomplete service and fills the given list with the results. A row tap comes back through
 * onPlaceAdapterItemClick into getPlaceDetail, which hides the list and keyboard, shows the
 * progress view and fetches the place's location. Both requests go through the shared Volley queue
 * under their own tags, and each new call first cancels both tags, so only the latest request can
 * deliver. The result reaches the caller through onPlaceDetailFound.
 */
package com.torrebex.googleplace;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.torrebex.R;
import com.torrebex.basic.Appcontroller;
import com.torrebex.utils.Templates;
import com.torrebex.volley.VolleySingleton;

import java.util.ArrayList;

import org.json.JSONObject;

//pass context and listview and call setups
public class GooglePlacesService implements CallbackOnPlaceAdapterAction {

    private ListView searchList;
    private Context context;
    private CallbackOnPlaceAction callbackOnPlaceAction;
    /**
     * Created on the first non-empty result and reused afterwards, so the list keeps one adapter
     * and later results only refresh it.
     */
    private AdapterPlacesAutocomplete adapterPlacesAutocomplete;
    private VolleySingleton volleySingleton;
    private RelativeLayout mainProgress;

    //constructor
    public GooglePlacesService(Context context, ListView listView, RelativeLayout progressbar, CallbackOnPlaceAction callbackOnPlaceAction){
        this.context = context;
        searchList = listView;
        this.callbackOnPlaceAction = callbackOnPlaceAction;
        mainProgress = progressbar;
        volleySingleton = VolleySingleton.getInstance();
    }

    //set place place using api call
    public void setPlaces(String key){
        try {
            // Cancelling both tags means a new keystroke also abandons a detail lookup still in
            // flight, not just the previous autocomplete.
            volleySingleton.cancelPendingRequests("google_placedetails");
            volleySingleton.cancelPendingRequests("google_place");
        }catch (Exception e){}

        // The input is URI-encoded, so spaces and symbols in the typed text reach the service as
        // one parameter value. The components parameter limits suggestions to a single country.
        String googlePlacesUrl = "https://maps.googleapis.com/maps/api/place/autocomplete/json?key=YOUR_API_KEY&components=country:in"+"&input="+Uri.encode(key);
        // With the retry policy set below, Volley grows the timeout by 1.5 times itself after each
        // failed attempt. The five attempts get 6000, 15000, 37500, 93750 and 234375 ms before the
        // error listener runs.
        StringRequest googlePlaceRequest = new StringRequest(Request.Method.POST, googlePlacesUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Gson maps the JSON onto ResponsePlaces; a malformed body throws and is only
                    // printed.
                    ResponsePlaces responsePlaces = Appcontroller.getGsonObject().fromJson(response, ResponsePlaces.class);
                    ArrayList<ResponsePlacesPredictions> responsePlacesPredictions = responsePlaces.getPredictions();

                    // On null or empty predictions nothing changes: the list keeps its previous
                    // rows and visibility.
                    if (responsePlacesPredictions!=null && responsePlacesPredictions.size()>0) {
                        searchList.setVisibility(View.VISIBLE);

                        if (adapterPlacesAutocomplete == null) {
                            adapterPlacesAutocomplete = new AdapterPlacesAutocomplete(context, R.layout.item_placeautocomplete, responsePlacesPredictions, GooglePlacesService.this);
                            searchList.setAdapter(adapterPlacesAutocomplete);
                        } else {
                            adapterPlacesAutocomplete.refreshPlaces(responsePlacesPredictions);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Only timeouts and missing connections show a message; other errors,
                    // including error replies from the server, end silently.
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){}
            }
        });

        //setting retrypolicy of api
        googlePlaceRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));

        //adding request to singleton's requestqueue with proper tag using addToRequestQueue from singleton class
        volleySingleton.getInstance().addToRequestQueue(context, googlePlaceRequest, "google_place");
    }


    //get place ddetail on selected place
    public void getPlaceDetail(final ResponsePlacesPredictions responsePlacesPredictions){
        try {
            volleySingleton.cancelPendingRequests("google_placedetails");
            volleySingleton.cancelPendingRequests("google_place");
        }catch (Exception e){}

        // The list is hidden and the loader shown before the request is sent, so no second
        // suggestion can be picked from the list while this one resolves.
        searchList.setVisibility(View.GONE);
        Templates.hideKeyBoard(context, searchList);
        loaderVisible();
        // Looks the place up by the prediction's place id. The prediction's description, not the
        // details response, becomes the reported address.
        String googlePlacesUrl ="https://maps.googleapis.com/maps/api/place/details/json?key=YOUR_API_KEY"+"&place_id="+responsePlacesPredictions.getPlace_id();
        StringRequest googlePlaceDetailRequest = new StringRequest(Request.Method.POST, googlePlacesUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    // A reply without result.geometry.location throws here, and the catch then
                    // hides the loader. getString returns the numbers as text, so a lat of 12.5
                    // arrives as "12.5".
                    JSONObject jsonLoc = jsonResponse.getJSONObject("result").getJSONObject("geometry").getJSONObject("location");
                    // On success the loader is left visible here; only the failure paths hide it.
                    callbackOnPlaceAction.onPlaceDetailFound(responsePlacesPredictions.getDescription(), jsonLoc.getString("lat"), jsonLoc.getString("lng"));
                }catch (Exception e){
                    loaderGone();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // The loader is hidden for every error type, before the connection check.
                    loaderGone();
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context, context.getString(R.string.internet_timeout), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){}
            }
        });

        //setting retrypolicy of api
        googlePlaceDetailRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 4, 1.5f));

        //adding request to singleton's requestqueue with proper tag using addToRequestQueue from singleton class
        volleySingleton.getInstance().addToRequestQueue(context, googlePlaceDetailRequest, "google_placedetails");
    }

    //adapter interface onclick call
    @Override
    public void onPlaceAdapterItemClick(ResponsePlacesPredictions responsePlacesPredictions) {
        // A tapped suggestion goes straight to the detail lookup.
        getPlaceDetail(responsePlacesPredictions);
    }

    /**
     * The visibility changes are wrapped so that a null progress view does nothing instead of
     * throwing.
     */
    private void loaderVisible(){
        try {
            mainProgress.setVisibility(View.VISIBLE);
        }catch (Exception e){}
    }

    private void loaderGone(){
        try {
            mainProgress.setVisibility(View.GONE);
        }catch (Exception e){}
    }
}
