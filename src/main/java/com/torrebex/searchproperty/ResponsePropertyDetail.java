/*
 * Carries one property record, as a ResponseSearchPropertyData, alongside the common fields
 * inherited from CommonResponse.
 */
package com.torrebex.searchproperty;

import com.torrebex.volley.CommonResponse;

public class ResponsePropertyDetail extends CommonResponse {
    ResponseSearchPropertyData property;

    public ResponseSearchPropertyData getProperty() {
        return property;
    }

    public void setProperty(ResponseSearchPropertyData property) {
        this.property = property;
    }
}
