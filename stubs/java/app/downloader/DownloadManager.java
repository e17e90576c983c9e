/*
 * One background thread runs the downloads and a main-thread Handler reports back. A request's
 * priority and networkType are never read, unlike Fetch2, which orders its queue by priority and
 * holds a download until the required network is available.
 */
package app.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callbacks.Callback;
import app.download.DownloadListener;
import app.download.DownloadRequest;

/**
 * Stand-in for the Fetch2 download library (com.tonyodev.fetch2.Fetch), which is not served:
 * downloads each request over HTTP to its file on a background thread, one at a time, and reports
 * progress, completion and errors to its listeners on the main thread.
 */
public final class DownloadManager {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<DownloadListener> listeners = new ArrayList<>();

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void enqueue(DownloadRequest request, Callback success, Callback error) {
        main.post(() -> success.call(request));
        executor.execute(() -> {
            try {
                download(request);
                main.post(() -> {
                    for (DownloadListener listener : listeners) listener.onCompleted(request);
                });
            } catch (IOException e) {
                main.post(() -> {
                    error.call(e);
                    for (DownloadListener listener : listeners) listener.onError(request, e);
                });
            }
        });
    }

    private void download(DownloadRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            int reported = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(request.file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != reported) {
                        reported = percent;
                        main.post(() -> {
                            for (DownloadListener listener : listeners) listener.onProgress(request, percent);
                        });
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
