package app.util;

/** Joins an M3U entry's address parts (see app.models.RawItem) back into one address. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The address, or null when the entry has no scheme://host (a malformed entry). */
    public static String buildUrl(String host, String path, String query, String fragment, String headers) {
        if (host == null || host.isEmpty()) return null;
        StringBuilder url = new StringBuilder(host);
        if (path != null) url.append(path);
        if (query != null) url.append('?').append(query);
        if (fragment != null) url.append('#').append(fragment);
        if (headers != null) url.append('|').append(headers);
        return url.toString();
    }
}
