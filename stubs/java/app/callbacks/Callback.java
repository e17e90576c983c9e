package app.callbacks;

/**
 * Stand-in for the app's Fetch2 result callbacks (Func of com.tonyodev.fetch2core, kind 27), whose
 * bodies are not known: called with the enqueued request or the error, and doing nothing more; the
 * download's course is reported through the DownloadListener.
 */
public final class Callback {
    public Callback(int kind) {
    }

    public void call(Object result) {
    }
}
