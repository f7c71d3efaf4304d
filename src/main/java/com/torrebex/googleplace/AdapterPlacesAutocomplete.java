/*
 * Backs the place-suggestion list. Each row shows a prediction's main and secondary text, and
 * tapping a row hands that prediction to the callback given at construction. The list reference is
 * held, not copied, and refreshPlaces swaps it and asks the list view to redraw.
 */
package com.torrebex.googleplace;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrebex.R;

import java.util.ArrayList;

public class AdapterPlacesAutocomplete extends BaseAdapter{

    Context mContext;
    int layoutResourceId;
    private ArrayList<ResponsePlacesPredictions> responsePlacesPredictions;
    private CallbackOnPlaceAdapterAction callbackOnPlaceAdapterAction;

    public AdapterPlacesAutocomplete(Context context, int layoutResourceId, ArrayList<ResponsePlacesPredictions> responsePlacesPredictions, CallbackOnPlaceAdapterAction callbackOnPlaceAdapterAction) {
        this.layoutResourceId = layoutResourceId;
        mContext = context;
        this.responsePlacesPredictions = responsePlacesPredictions;
        this.callbackOnPlaceAdapterAction = callbackOnPlaceAdapterAction;
    }

    // shows at most 5 suggestions
    @Override
    public int getCount() {
        // Worked: 8 predictions give a count of 5, so getView is only asked for positions 0 to 4.
        // With 3 predictions the count is 3.
        return responsePlacesPredictions.size()<=5?responsePlacesPredictions.size():5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                // Inflating through the Activity means the context passed in must be an Activity.
                // Any other context throws here and lands in the catch below.
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                convertView = inflater.inflate(layoutResourceId, parent, false);
            }

            final ResponsePlacesPredictions place = responsePlacesPredictions.get(position);

            TextView mainTv = (TextView) convertView.findViewById(R.id.itemplace_mainTV);
            TextView secTv = (TextView) convertView.findViewById(R.id.itemplace_secTV);

            mainTv.setText(place.getStructured_formatting().getMain_text());
            secTv.setText(place.getStructured_formatting().getSecondary_text());

            // The listener is set on every bind, not only on inflation. A recycled row therefore
            // reports the place it now shows, not the one it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbackOnPlaceAdapterAction.onPlaceAdapterItemClick(place);
                }
            });
        }catch (Exception e){
            // Any failure, such as a missing field in the prediction, is only printed, and the row
            // is returned as far as it was filled.
            e.printStackTrace();
        }
        return convertView;
    }

    public void refreshPlaces(ArrayList<ResponsePlacesPredictions> responsePlacesPredictions){
        this.responsePlacesPredictions = responsePlacesPredictions;
        notifyDataSetChanged();
    }


}
