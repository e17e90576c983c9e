package app.download;

/** Stand-in for Fetch2's NetworkType (com.tonyodev.fetch2.NetworkType), which is not served. */
public enum NetworkType {
    ALL
}
