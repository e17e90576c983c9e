package app.models;

/**
 * One entry of an M3U playlist: its #EXTINF attributes and its address in parts (host =
 * scheme://authority, path, query without '?', fragment = the part after '#', headers = the
 * request headers after '|'), with the licence scheme and key its KODIPROP/EXTVLCOPT lines give.
 */
public class RawItem {
    public String name;
    public String logo;
    public String id;
    public String group;
    public String host;
    public String path;
    public String query;
    public String fragment;
    public String headers;
    public String scheme;
    public String licenseKey;
}
