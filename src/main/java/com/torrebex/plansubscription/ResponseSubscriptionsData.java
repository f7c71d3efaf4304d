package com.torrebex.plansubscription;

/**
 * One subscribed plan as a row of the subscriptions tab; every value is shown as sent.
 */
public class ResponseSubscriptionsData {

    String price;
    String duration;
    String plan_name;
    String status;
    String start_date;
    String expired_date;

    public String getPrice() {
        return price;
    }

    public String getDuration() {
        return duration;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getStatus() {
        return status;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getExpired_date() {
        return expired_date;
    }
}
