/*
 * Callback for request outcomes: d receives the failure's throwable, y the response JSON.
 */
package app.network;

import app.requests.Request2;

import java.io.Serializable;

import org.json.JSONObject;

public interface ResponseListener extends Serializable {
    void d(Request2 request, Throwable error);

    void y(Request2 request, JSONObject response);
}
