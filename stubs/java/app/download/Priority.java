package app.download;

/** Stand-in for Fetch2's Priority (com.tonyodev.fetch2.Priority), which is not served. */
public enum Priority {
    HIGH
}
