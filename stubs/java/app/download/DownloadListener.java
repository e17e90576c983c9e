package app.download;

/**
 * Stand-in for Fetch2's FetchListener (com.tonyodev.fetch2.FetchListener), which is not served:
 * told on the main thread how a download goes.
 */
public interface DownloadListener {
    void onProgress(DownloadRequest request, int percent);

    void onCompleted(DownloadRequest request);

    void onError(DownloadRequest request, Exception error);
}
