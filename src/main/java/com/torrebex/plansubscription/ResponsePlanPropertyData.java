package com.torrebex.plansubscription;

/**
 * One of the user's properties that a plan can be bought for, as offered in the subscribe dialog.
 */
public class ResponsePlanPropertyData {

    String property_id;
    String title;

    public String getProperty_id() {
        return property_id;
    }

    public String getTitle() {
        return title;
    }
}
