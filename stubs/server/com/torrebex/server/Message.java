// Part of the stand-in for the portal's backend: a query about a listing or a reply in its thread.
package com.torrebex.server;

/**
 * A query sent to a listing's owner, or a reply in that thread. A query's query_id is its own id;
 * a reply carries the query_id of the query it answers.
 */
public final class Message {
    public String id = "";
    public String query_id = "";
    public String property_id = "";
    public String from_user_id = "";
    public String to_user_id = "";
    /** The sender's contact details as typed in the query form. */
    public String name = "";
    public String email = "";
    public String mobile = "";
    public String message = "";
    /** Epoch milliseconds. */
    public long created;
    public boolean read;
}
