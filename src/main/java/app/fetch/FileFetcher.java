package app.fetch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.tasks.ResultCallback;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.Headers;
import storage.FavoriteStore;

/** Reads text from the content server (or any address) off the main thread. */
public final class FileFetcher {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private FileFetcher() {
    }

    /** A name relative to the content server's address; absolute addresses stay as they are. */
    public static String resolveUrl(Context context, String name) {
        if (name.contains("://")) return name;
        String base = FavoriteStore.getBaseUrl(context);
        if (!base.endsWith("/")) base = base + "/";
        return base + (name.startsWith("/") ? name.substring(1) : name);
    }

    /**
     * GETs url with the given headers (may be null) and hands the text, or the error message with
     * success false, to callback on the main thread. The last flag is false at every caller.
     */
    public static void fetch(Context context, String url, Headers headers, ResultCallback callback, boolean flag) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            String text;
            boolean success;
            try {
                text = read(url, headers);
                success = true;
            } catch (Exception e) {
                text = String.valueOf(e.getMessage());
                success = false;
            }
            String result = text;
            boolean ok = success;
            main.post(() -> callback.onResult(result, ok));
        });
    }

    static String read(String url, Headers headers) throws Exception {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) connection.setRequestProperty(headers.name(i), headers.value(i));
        }
        if (connection instanceof HttpURLConnection) {
            int code = ((HttpURLConnection) connection).getResponseCode();
            if (code >= 400) throw new java.io.IOException("HTTP " + code);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
