package com.torrebex.property.model;

/**
 * One sort option of the filter options ("sort_by"), e.g. {"id":"ASC","value":"Price low to high"}.
 * It is parsed with the rest of the filter options but not read by the app.
 */
public class SortBy {

    private String id;
    private String value;
}
