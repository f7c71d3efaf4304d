/*
 * Gson model for the subscribed plans reply. It adds an isActive flag and the list of subscribed
 * plans to the common response fields, and either stays null when the JSON lacks it.
 */
package com.torrebex.plansubscription;

import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

public class ResponseSubscriptions extends CommonResponse {

    String isActive;
    ArrayList<ResponseSubscriptionsData> subscribed_plan;


    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public ArrayList<ResponseSubscriptionsData> getSubscribed_plan() {
        return subscribed_plan;
    }

    public void setSubscribed_plan(ArrayList<ResponseSubscriptionsData> subscribed_plan) {
        this.subscribed_plan = subscribed_plan;
    }
}
