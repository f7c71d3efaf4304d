package com.torrebex.property.model;

import com.torrebex.volley.CommonResponse;

/**
 * Reply of the filter settings call: the common response fields and, under "filter", every option
 * list the filter screen offers.
 */
public class FilterSettingResponse extends CommonResponse {

    private Filter filter;

    public Filter getFilter() {
        return filter;
    }
}
