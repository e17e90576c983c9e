/*
 * Turns M3U text into a ParseResult in one pass over its lines. An #EXTINF line starts a pending
 * RawItem and option lines fill its licence fields. The next line that is not a comment completes
 * the item with its split address and adds it to the result. Lines before any #EXTINF are ignored,
 * and group titles are collected in the order they first appear.
 */
package app.parser;

import app.models.RawItem;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The app's M3U playlist parser. */
public final class M3uParser {
    /**
     * Matches key="value" attributes; a value cannot itself contain a double quote.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");
    private static final Pattern ADDRESS = Pattern.compile("^([A-Za-z][A-Za-z0-9+.-]*://[^/?#|]+)([^?#|]*)(?:\\?([^#|]*))?(?:#([^|]*))?(?:\\|(.*))?$");

    private M3uParser() {
    }

    /**
     * Each #EXTINF line (tvg-id, tvg-logo, group-title attributes; the name after the last
     * comma) belongs to the next address line. #KODIPROP and #EXTVLCOPT lines before the address
     * give the licence type (scheme) and key (licenseKey). An address that is not scheme://host keeps
     * its entry with no host, which UrlBuilder reports as malformed.
     */
    public static ParseResult parse(String content) {
        ParseResult result = new ParseResult();
        RawItem item = null;
        for (String raw : content.split("\\r?\\n")) {
            String line = raw.trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("#EXTINF")) {
                // A second #EXTINF before any address replaces the pending entry, and the first
                // one is lost.
                item = new RawItem();
                // The name is cut at the last comma, so "...,News, Live" gives the name "Live".
                int comma = line.lastIndexOf(',');
                item.name = comma == -1 ? "" : line.substring(comma + 1).trim();
                Matcher m = ATTRIBUTE.matcher(comma == -1 ? line : line.substring(0, comma));
                while (m.find()) {
                    String key = m.group(1);
                    if (key.equals("tvg-id")) item.id = m.group(2);
                    else if (key.equals("tvg-logo")) item.logo = m.group(2);
                    else if (key.equals("group-title")) item.group = m.group(2);
                }
                if (item.group != null && !item.group.isEmpty() && !result.groups.contains(item.group)) {
                    result.groups.add(item.group);
                }
            } else if (line.startsWith("#KODIPROP:") || line.startsWith("#EXTVLCOPT:")) {
                // Options before any #EXTINF, or after an entry's address, are dropped.
                if (item == null) continue;
                String option = line.substring(line.indexOf(':') + 1);
                int eq = option.indexOf('=');
                if (eq == -1) continue;
                String key = option.substring(0, eq);
                String value = option.substring(eq + 1).trim();
                // Keys match by their ending, so any prefix before license_type counts; a type
                // naming neither widevine nor clearkey is kept as written.
                if (key.endsWith("license_type")) {
                    item.scheme = value.contains("widevine") ? "widevine" : value.contains("clearkey") ? "clearkey" : value;
                } else if (key.endsWith("license_key")) {
                    item.licenseKey = value;
                }
            } else if (!line.startsWith("#")) {
                // An address with no pending entry is skipped. Clearing item afterwards means each
                // entry takes only one address.
                if (item == null) continue;
                Matcher m = ADDRESS.matcher(line);
                // On no match the entry is still added, with a null host, path, query, fragment
                // and headers.
                if (m.matches()) {
                    item.host = m.group(1);
                    item.path = m.group(2);
                    item.query = m.group(3);
                    item.fragment = m.group(4);
                    item.headers = m.group(5);
                }
                result.items.add(item);
                item = null;
            }
        }
        return result;
    }
}
