package app.bizcallback.util;

/**
 * The outcome a pending request ends with when no receipt came.
 */
public class Response {

    public static final Response TIMEOUT = new Response("timeout");

    private final String status;

    public Response(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
