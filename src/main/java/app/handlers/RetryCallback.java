package app.handlers;

/** Asked to load again after a failed load. */
public interface RetryCallback {
    void onRetry();
}
