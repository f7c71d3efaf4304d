package com.torrebex.plansubscription;

/**
 * One plan of the plan list: its id (sent as service_id), name, price, length in days, HTML
 * description, and the start and expiry dates a subscription bought now would have.
 */
public class ResponsePlanData {

    String plan_id;
    String plan_name;
    String price;
    String days_duration;
    String description;
    String subscription_date;
    String subscription_expire;

    public String getPlan_id() {
        return plan_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getPrice() {
        return price;
    }

    public String getDays_duration() {
        return days_duration;
    }

    public String getDescription() {
        return description;
    }

    public String getSubscription_date() {
        return subscription_date;
    }

    public String getSubscription_expire() {
        return subscription_expire;
    }
}
