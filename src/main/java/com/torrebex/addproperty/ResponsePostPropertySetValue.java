package com.torrebex.addproperty;

import java.io.Serializable;

/**
 * One entry of a server option list (an id, its display value and, for property types, a name).
 * Area rows also carry the user's typed output, which is sent under the row's id.
 */
public class ResponsePostPropertySetValue implements Serializable {
    String id;
    String value;
    String name;
    /**
     * Starts empty, so an area row the user never typed in is sent as "" rather than null.
     */
    String output = "";

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    /**
     * Falls back to the value when the server sends no name.
     */
    public String getName() {
        return name != null ? name : value;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }
}
