package com.torrebex.property.model;

/**
 * One option of a filter list (and of the price steps the filter screen builds itself): the id
 * that is sent to the server and the value shown to the user, e.g. {"id":"2","value":"2 BHK"}.
 * status is client state only: whether the option is currently selected.
 */
public class Type {

    private String id;
    private String value;
    private boolean status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
