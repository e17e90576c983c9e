/*
 * Starts the phone launcher against the loopback stub data and saves a screenshot of its first
 * screen. The base URL goes into FavoriteStore's preferences before SplashActivity is built, so
 * the app fetches its data from the local server. The test waits for the event banner, checks the
 * live tab's count and then draws the whole window to a PNG.
 */
package start;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import app.fragments.EventFragment;
import com.asha.ott.SplashActivity;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import storage.FavoriteStore;
import testutil.LoopbackServer;

/** The README's phone start: the phone launcher on stubs/data, drawn to target/start-phone.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartPhoneTest {

    @Test
    public void phoneStartShowsEvents() throws Exception {
        try (StubData data = new StubData()) {
            // commit() writes synchronously, so the URL is already stored when setup() starts the
            // activity and it reads the preference.
            FavoriteStore.prefs(RuntimeEnvironment.getApplication()).edit().putString(FavoriteStore.BASE_URL, data.url()).commit();
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
            EventFragment events = controller.get().eventFragment;
            // The data loads on background threads and posts back to the main looper, so the test
            // pumps the looper for up to 5 s until the banner shows.
            LoopbackServer.await(() -> events.binding.bannerImage.isShown());
            assertEquals("Live (2)", events.tabBinding.liveText.getText().toString());
            View root = controller.get().getWindow().getDecorView();
            // The decor view has the configured w360dp-h740dp at xhdpi (2x), so the bitmap is 720
            // by 1480 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // FileOutputStream does not create directories, so target/ must already exist.
            try (FileOutputStream out = new FileOutputStream("target/start-phone.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The activity is destroyed while the stub server is still open, because the try block
            // closes the server only after this line.
            controller.destroy();
        }
    }
}
