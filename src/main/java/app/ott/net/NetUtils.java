/*
 * Static helpers for stream addresses; the private constructor keeps it from being instantiated.
 */
package app.ott.net;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NetUtils {
    private NetUtils() {
    }

    /** Headers written as "Name=value&Name2=value2" (the part of an address after '|'). */
    public static Map<String, String> parseHeaders(String text) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            // A pair with no '=', or one that starts with '=', is skipped, so "a=1&b&=2" gives
            // only a=1.
            if (eq > 0) headers.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        return headers;
    }
}
