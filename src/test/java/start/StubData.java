package start;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import com.asha.ott.tv.TvActivity;
import com.asha.ott.tv.TvSplashActivity;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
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
    public static final int UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
            LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT, ENTER = KeyEvent.KEYCODE_ENTER;
    public final LoopbackServer server = new LoopbackServer();
    public TvSplashActivity splash;

    public StubData() throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Path.of("stubs/data"))) {
            for (Path file : files) {
                byte[] body = Files.readAllBytes(file);
                if (file.toString().endsWith(".json")) body = fill(new String(body, UTF_8)).getBytes(UTF_8);
                server.serve("/" + file.getFileName(), body);
            }
        }
    }

    public String url() {
        return server.url();
    }

    public String fill(String text) {
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        long now = System.currentTimeMillis();
        return text.replace("{today}", day.format(new Date(now))).replace("{base}", url())
                .replace("{yesterday}", day.format(new Date(now - 86_400_000L)))
                .replace("{tomorrow}", day.format(new Date(now + 86_400_000L)));
    }

    /** The TV launcher as a user starts it: the splash loads the config from here, Start opens the home. */
    public TvActivity tvHome() {
        FavoriteStore.prefs(RuntimeEnvironment.getApplication()).edit().putString(FavoriteStore.BASE_URL, url()).commit();
        splash = Robolectric.buildActivity(TvSplashActivity.class).setup().get();
        LoopbackServer.await(() -> splash.contentBinding.contentLayout.isShown());
        splash.contentBinding.startButton.performClick();
        return Robolectric.buildActivity(TvActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** A remote's keys, each pressed and released, then 0.5 s of the main looper. */
    public static void key(Activity activity, int... keyCodes) {
        for (int keyCode : keyCodes) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    @Override
    public void close() {
        server.close();
    }
}
