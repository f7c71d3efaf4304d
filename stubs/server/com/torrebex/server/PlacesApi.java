// Part of the stand-in for the portal's backend: the Google Places calls (autocomplete and details), answered from the seeded places.
package com.torrebex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * POST /maps/api/place/autocomplete/json (input): up to 5 seeded places whose description
 * contains the input (ignoring case), those whose name starts with it first, as predictions
 * [{description, place_id, reference, structured_formatting{main_text, secondary_text}}] with
 * status "OK", or "ZERO_RESULTS". POST /maps/api/place/details/json (place_id):
 * {status "OK", result{place_id, name, formatted_address, geometry{location{lat, lng}}}}, or
 * status "NOT_FOUND". Other query keys (key, components) are ignored.
 */
final class PlacesApi {
    static final int MAX = 5;

    static void register(PortalServer s) {
        Store store = s.store();
        s.post("/maps/api/place/autocomplete/json", req -> {
            String input = req.param("input").trim().toLowerCase(Locale.ROOT);
            JsonArray starts = new JsonArray(), contains = new JsonArray();
            for (JsonElement e : input.isEmpty() ? new JsonArray() : store.places()) {
                JsonObject p = e.getAsJsonObject();
                if (!Store.str(p, "description").toLowerCase(Locale.ROOT).contains(input)) continue;
                (Store.str(p, "main_text").toLowerCase(Locale.ROOT).startsWith(input) ? starts : contains).add(prediction(p));
            }
            starts.addAll(contains);
            JsonArray predictions = new JsonArray();
            for (int i = 0; i < Math.min(MAX, starts.size()); i++) predictions.add(starts.get(i));
            JsonObject o = new JsonObject();
            o.add("predictions", predictions);
            o.addProperty("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
            return o;
        });
        s.post("/maps/api/place/details/json", req -> {
            JsonObject p = store.place(req.param("place_id"));
            JsonObject o = new JsonObject();
            if (p == null) {
                o.addProperty("status", "NOT_FOUND");
                return o;
            }
            JsonObject location = new JsonObject();
            location.addProperty("lat", Double.parseDouble(Store.str(p, "lat")));
            location.addProperty("lng", Double.parseDouble(Store.str(p, "lng")));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            JsonObject result = new JsonObject();
            result.addProperty("place_id", Store.str(p, "place_id"));
            result.addProperty("name", Store.str(p, "main_text"));
            result.addProperty("formatted_address", Store.str(p, "description"));
            result.add("geometry", geometry);
            o.add("result", result);
            o.addProperty("status", "OK");
            return o;
        });
    }

    private static JsonObject prediction(JsonObject p) {
        JsonObject f = new JsonObject();
        f.addProperty("main_text", Store.str(p, "main_text"));
        f.addProperty("secondary_text", Store.str(p, "secondary_text"));
        JsonObject o = new JsonObject();
        o.addProperty("description", Store.str(p, "description"));
        o.addProperty("place_id", Store.str(p, "place_id"));
        o.addProperty("reference", Store.str(p, "place_id"));
        o.add("structured_formatting", f);
        return o;
    }
}
