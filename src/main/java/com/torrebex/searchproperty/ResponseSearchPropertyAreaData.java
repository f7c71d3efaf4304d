package com.torrebex.searchproperty;

import java.io.Serializable;

/**
 * One entry of a listing's area_size list: the kind of area (e.g. "Carpet area") under its id and
 * its size as text, e.g. {"id":"1","name":"Carpet area","size":"900"}.
 */
public class ResponseSearchPropertyAreaData implements Serializable {
    String id;
    String name;
    String size;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }
}
