/*
 * Drives the TV launcher from its splash screen to the home screen on the stub data. It then
 * checks that the splash has finished and the events are visible, waits for a banner image and
 * saves the window as a PNG.
 */
package start;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import app.playlist.ui.BannerViewHolder;
import com.asha.ott.tv.TvActivity;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testutil.LoopbackServer;

/** The README's start: the TV launcher on stubs/data to the TV home, drawn to target/start-tv.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-xhdpi")
public class StartTvTest {

    @Test
    public void splashOpensTvHomeWithEvents() throws Exception {
        try (StubData data = new StubData()) {
            // tvHome() stores the server's URL, waits for the splash to show its content, clicks
            // Start and builds TvActivity from the intent the splash started.
            TvActivity tv = data.tvHome();
            assertTrue(data.splash.isFinishing());
            assertTrue(tv.eventsVisible && tv.topBinding.root.isShown() && tv.eventsFragment.isVisible());
            // The wait ends only when the view holder at adapter position 2 has a drawable in its
            // banner image, that is, when the image has loaded.
            LoopbackServer.await(() -> ((BannerViewHolder) tv.eventsFragment.binding.recyclerView
                    .findViewHolderForAdapterPosition(2)).bannerImage.getDrawable() != null);
            View root = tv.getWindow().getDecorView();
            // 960 by 540 dp at xhdpi gives a 1920 by 1080 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-tv.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
