// Part of the stand-in for the portal's backend: the billing service behind the payment page.
package com.torrebex.server;

/**
 * Charges a user for a plan on a listing. The server's default refuses every charge, so the
 * payment page answers unpaid; only test code installs a paying one with
 * {@link PortalServer#setBilling(Billing)}. No HTTP route or flag switches it.
 */
public interface Billing {
    boolean charge(String userId, String planId, String propertyId);

    /** The default: nothing is ever paid. */
    Billing REFUSE = (userId, planId, propertyId) -> false;
}
