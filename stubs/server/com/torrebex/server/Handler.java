// Part of the stand-in for the portal's backend: the shape of an endpoint.
package com.torrebex.server;

/**
 * One endpoint. The reply may be a {@link Reply}, any Gson {@code JsonElement}, a {@link Raw}
 * (own status and content type), or any other object, which is turned into JSON by Gson.
 * A thrown exception answers HTTP 500 with a JSON message.
 */
@FunctionalInterface
public interface Handler {
    Object handle(Request req) throws Exception;
}
