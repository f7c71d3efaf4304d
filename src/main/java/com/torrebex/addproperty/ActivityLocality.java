/*
 * Lets the user pick a locality by typing. Each text change goes to a GooglePlacesService, which
 * was handed the suggestion list, the progress view and this activity as its callback. When place
 * details arrive, the address and coordinates go back to the caller in a RESULT_OK intent and the
 * screen closes. The back button closes the screen without setting a result.
 */
package com.torrebex.addproperty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrebex.R;
import com.torrebex.googleplace.CallbackOnPlaceAction;
import com.torrebex.googleplace.GooglePlacesService;
import com.torrebex.utils.Templates;
import com.torrebex.volley.VolleySingleton;

public class ActivityLocality extends AppCompatActivity implements View.OnClickListener, TextWatcher,CallbackOnPlaceAction {
    private Context context;
    private VolleySingleton volleySingleton;
    private GooglePlacesService googlePlacesService;

    @BindView(R.id.locality_localityField)EditText addressField;
    @BindView(R.id.commontoolbar_backparent)RelativeLayout backParent;
    @BindView(R.id.commontoolbar_titleTv)TextView titleTv;
    @BindView(R.id.locality_locationList)ListView locationList;
    @BindView(R.id.locality_progressbarparent)RelativeLayout mainProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locality);
        context=this;
        ButterKnife.bind(this);
        volleySingleton=volleySingleton.getInstance();
        // Built after ButterKnife.bind so that the list and progress views it receives are already
        // set; this activity is its result callback.
        googlePlacesService=new GooglePlacesService(context,locationList,mainProgress,this);
        manageView();
    }

    private void manageView()
    {
        titleTv.setText(getString(R.string.heading_locality));
        addressField.addTextChangedListener(this);
        backParent.setOnClickListener(this);
        // Touching the suggestion list hides the keyboard, and returning false leaves the touch
        // unconsumed so scrolling and item clicks still work.
        locationList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Templates.hideKeyBoard(context,v);
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        Templates.hideKeyBoard(context,view);
        switch (view.getId())
        {
            case R.id.commontoolbar_backparent:
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED and
                // no location.
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Sends the whole current text on every change, not only the changed part; typing "Pune"
        // makes four calls with "P", "Pu", "Pun" and "Pune".
        googlePlacesService.setPlaces(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onPlaceDetailFound(String address,String latitude,String longitude) {
        // Coordinates travel as strings under the extras "location", "latitude" and "longitude",
        // so the caller must read them with getStringExtra.
        Intent locIntent=new Intent();
        locIntent.putExtra("location",address);
        locIntent.putExtra("latitude",latitude);
        locIntent.putExtra("longitude",longitude);
        setResult(Activity.RESULT_OK,locIntent);
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Address-only results are ignored; only the detail callback ends the screen.
     */
    @Override
    public void onPlaceAddressFound(String address) {
    }
}
