/*
 * Wraps an HTTP response for a request: the constructor reads headers, status and UTF-8 body,
 * parses the body as JSON and checks an optional signature, and any failure along the way is
 * logged with the request name and marks the response unsuccessful. Getters then expose whatever
 * fields were set before the failure.
 */
package app.network;

import app.requests.Request2;
import app.http.HttpResponse;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utils.HashUtils;
import utils.Logger;

class ParsedResponse {

    private String body;
    private Map<String, List<String>> headers;
    private JSONObject json;
    private Request2 request;
    private int statusCode;
    private boolean success;

    ParsedResponse(Request2 requestAsArg, HttpResponse r) {
        try {
            request = requestAsArg;
            headers = r.getHeaders();
            statusCode = r.getStatusCode();
            body = r.readBody("utf-8");
            // An empty or missing body becomes an empty JSON object so the signature check and
            // callers have an object; invalid JSON throws instead and leaves json null.
            if (body == null || body.isEmpty()) {
                json = new JSONObject();
            } else {
                json = new JSONObject(body);
            }
            success = r.isSuccessful();
            if (!verifySignature()) {
                throw new InvalidSignatureException(String.format("Couldn't verify signature for response - %s", json.toString()));
            }
        } catch (Exception e) {
            Logger.logError(requestAsArg.getName() + " " + e.getMessage());
            success = false;
        }
    }

    // Checks the "sig" field against an HMAC of the rest of the body; unsigned responses pass.
    private boolean verifySignature() {
        try {
            String signature = null;
            if (json.has("sig")) {
                signature = json.getString("sig");
            }
            if (signature == null || signature.length() <= 0) {
                return true;
            }
            // The signing key is itself an HMAC of the API key with a fixed string, so it differs
            // per API key.
            String secret = HashUtils.hmac(app.core.ServiceLocator.getInstance().getApiKey(), "SIGNING_SECRET_PLACEHOLDER");
            // The signature is computed over the body without its "sig" field, and removing it
            // also means getJson later returns the object without it; the comparison ignores
            // letter case.
            json.remove("sig");
            return HashUtils.hmac(json.toString(), secret).equalsIgnoreCase(signature);
        } catch (JSONException e) {
            Logger.logException(e.getMessage(), e);
            return true;
        } catch (NoSuchAlgorithmException e2) {
            Logger.logException(e2.getMessage(), e2);
            return true;
        } catch (InvalidKeyException e3) {
            Logger.logException(e3.getMessage(), e3);
            return true;
        }
    }

    public String getBody() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public Request2 getRequest() {
        return request;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return success;
    }
}
