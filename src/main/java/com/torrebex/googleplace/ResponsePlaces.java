/*
 * Holds the autocomplete reply as Gson fills it; predictions stays null when the JSON has no such
 * field.
 */
package com.torrebex.googleplace;

import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

public class ResponsePlaces extends CommonResponse{
    ArrayList<ResponsePlacesPredictions> predictions;

    public ArrayList<ResponsePlacesPredictions> getPredictions() {
        return predictions;
    }

    public void setPredictions(ArrayList<ResponsePlacesPredictions> predictions) {
        this.predictions = predictions;
    }
}
