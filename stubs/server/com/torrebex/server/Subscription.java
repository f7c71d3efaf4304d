// Part of the stand-in for the portal's backend: a paid plan on a listing.
package com.torrebex.server;

/** A plan bought for one listing. Dates are yyyy-MM-dd. */
public final class Subscription {
    public String id = "";
    public String user_id = "";
    public String plan_id = "";
    public String property_id = "";
    public String plan_name = "";
    public String price = "";
    /** Days, as in the plan's days_duration. */
    public String duration = "";
    public String start_date = "";
    public String expired_date = "";
    /** e.g. "active" / "expired". */
    public String status = "active";
}
