// Part of the stand-in for the game company's sign-in and payment server (see BackendServer): one
// request as the stand-in received it, kept so that a test can see what the SDK sent.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * One received request. form holds the decoded form fields of a POST (in the order they were
 * sent) and the decoded query parameters of any request; headers are looked up without regard to
 * case ("tk", "Tk" and "TK" are the same header).
 */
public class Request {
    /** "GET" or "POST". */
    public String method;
    /** The path without the query, e.g. "/v2.3/auth". */
    public String path;
    public Map<String, String> form = new LinkedHashMap<String, String>();
    public Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    /** The body as text (UTF-8), "" when there is none. */
    public String body = "";

    @Override
    public String toString() {
        return method + " " + path + " " + form;
    }
}
