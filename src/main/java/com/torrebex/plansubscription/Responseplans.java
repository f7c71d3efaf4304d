/*
 * Gson model for a plans reply that adds two lists, plans and property entries, to the common
 * response fields. A list missing from the JSON is left null, so reading its size needs a null
 * check first.
 */
package com.torrebex.plansubscription;

import com.torrebex.volley.CommonResponse;

import java.util.ArrayList;

public class Responseplans extends CommonResponse {

    ArrayList<ResponsePlanData> plan_list;
    ArrayList<ResponsePlanPropertyData> property_list;


    public ArrayList<ResponsePlanData> getPlan_list() {
        return plan_list;
    }

    public void setPlan_list(ArrayList<ResponsePlanData> plan_list) {
        this.plan_list = plan_list;
    }

    public ArrayList<ResponsePlanPropertyData> getProperty_list() {
        return property_list;
    }

    public void setProperty_list(ArrayList<ResponsePlanPropertyData> property_list) {
        this.property_list = property_list;
    }
}
