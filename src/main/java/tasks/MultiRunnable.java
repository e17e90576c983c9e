package tasks;

import app.fragments.PlaybackFragment;

/** Kind 9: the playback fragment's stream is playing again after retries; the retry state ends. */
public final class MultiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        PlaybackFragment fragment = (PlaybackFragment) target;
        fragment.retryCount = 0;
        fragment.playerView.hideController();
    }
}
