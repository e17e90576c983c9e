package app.download;

/**
 * Stand-in for the Fetch2 download library's Request (com.tonyodev.fetch2.Request), which is not
 * served: the address to download and the file to write.
 */
public final class DownloadRequest {
    public final String url;
    public final String file;
    public Priority priority;
    public NetworkType networkType;

    public DownloadRequest(String url, String file) {
        this.url = url;
        this.file = file;
    }
}
