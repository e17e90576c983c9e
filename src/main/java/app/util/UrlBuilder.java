package app.util;

/** Joins an M3U entry's address parts (see app.models.RawItem) back into one address. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The address, or null when the entry has no scheme://host (a malformed entry). */
    public static String buildUrl(String host, String path, String query, String token, String extra) {
        if (host == null || host.isEmpty()) return null;
        StringBuilder url = new StringBuilder(host);
        if (path != null) url.append(path);
        if (query != null) url.append('?').append(query);
        if (token != null) url.append('#').append(token);
        if (extra != null) url.append('|').append(extra);
        return url.toString();
    }
}
