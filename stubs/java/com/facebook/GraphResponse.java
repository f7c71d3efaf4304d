// Stand-in for the Facebook SDK's GraphResponse: the answer to a GraphRequest (its JSON goes to the
// callback beside it).
package com.facebook;

public final class GraphResponse {

    GraphResponse() {
    }
}
