/*
 * Unchecked exception describing an HTTP response as "HTTP <status> <body>", tolerating a null
 * response.
 */
package app.network;

public class HttpErrorException extends RuntimeException {

    private final String body;
    private final int statusCode;

    private static String describe(ParsedResponse response) {
        if (response != null) {
            return "HTTP " + response.getStatusCode() + " " + response.getBody();
        }
        return "Response == null";
    }

    public HttpErrorException(ParsedResponse response) {
        super(describe(response));
        // With no response, the status code falls back to 0 and the body to null.
        statusCode = response != null ? response.getStatusCode() : 0;
        body = response != null ? response.getBody() : null;
    }
}
