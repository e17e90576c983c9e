package app.handlers;

/** Asked to load again after a failed load. */
public interface ImageCallback {
    void onRetry();
}
