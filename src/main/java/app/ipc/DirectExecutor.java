/*
 * Runs each submitted task synchronously on the calling thread; both shared instances, kinds 0 and
 * 1, behave identically.
 */
package app.ipc;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int kind;
    public static final DirectExecutor INLINE = new DirectExecutor(0);
    public static final DirectExecutor INLINE_COPY = new DirectExecutor(1);

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Every kind takes the same path, so any exception reaches the caller.
        switch (this.kind) {
            case 0:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
