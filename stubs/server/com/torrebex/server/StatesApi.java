// Part of the stand-in for the portal's backend: the lists of states and of a state's cities.
package com.torrebex.server;

/**
 * POST /api/information/allState (no params) → {all_state:[{id, value}]};
 * POST /api/information/allCityOfState (state_id) → {all_city:[{id, value}]}, "201" for an unknown
 * state. Used by the profile and the post-property screens.
 */
final class StatesApi {

    static void register(PortalServer s) {
        Store store = s.store();
        s.post("/api/information/allState", req -> Reply.ok("States.").put("all_state", store.states()));
        s.post("/api/information/allCityOfState", req -> store.stateName(req.param("state_id")).isEmpty()
                ? Reply.refused("Please select a valid state.")
                : Reply.ok("Cities.").put("all_city", store.cities(req.param("state_id"))));
    }
}
