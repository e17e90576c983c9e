package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import com.asha.ott.tv.TvActivity;
import com.asha.ott.tv.TvSplashActivity;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import storage.FavoriteStore;
import testutil.LoopbackServer;

/**
 * Serves stubs/data on 127.0.0.1 for the start runs. In .json files {today}, {yesterday} and
 * {tomorrow} become dates (dd/MM/yyyy) and {base} the server's address, so the sample events are
 * live, ended, later today and tomorrow whenever the start runs.
 */
public final class StubData implements AutoCloseable {
    public final HttpServer server;
    public TvSplashActivity splash;

    public StubData() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Path file = Paths.get("stubs/data", exchange.getRequestURI().getPath()).normalize();
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            if (body != null && file.toString().endsWith(".json")) {
                body = fill(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The TV launcher as a user starts it: the splash loads the config from here, Start opens the home. */
    public TvActivity tvHome() {
        FavoriteStore.prefs(RuntimeEnvironment.getApplication()).edit().putString(FavoriteStore.BASE_URL, url()).commit();
        splash = Robolectric.buildActivity(TvSplashActivity.class).setup().get();
        LoopbackServer.await(() -> splash.contentBinding.contentLayout.isShown());
        splash.contentBinding.startButton.performClick();
        return Robolectric.buildActivity(TvActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** A remote's key press and release on activity, then 0.5 s of the main looper. */
    public static void key(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    String fill(String text) {
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        long now = System.currentTimeMillis();
        return text.replace("{today}", day.format(new Date(now)))
                .replace("{yesterday}", day.format(new Date(now - 86_400_000L)))
                .replace("{tomorrow}", day.format(new Date(now + 86_400_000L)))
                .replace("{base}", url());
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
