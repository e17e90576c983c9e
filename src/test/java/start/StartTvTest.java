package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.asha.ott.tv.TvActivity;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import testutil.LoopbackServer;

/**
 * The README's start: the TV launcher against stubs/data, through the splash to the TV home, whose
 * screenshot goes to target/start-tv.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-xhdpi")
public class StartTvTest {

    @Test
    public void splashOpensTvHomeWithEvents() throws Exception {
        try (StubData data = new StubData()) {
            TvActivity tv = data.tvHome();
            assertTrue(data.splash.isFinishing());
            assertTrue(tv.eventsVisible && tv.topBinding.root.isShown() && tv.eventsFragment.isVisible());
            assertEquals("Live (2)", tv.eventsFragment.contentBinding.chipLive.getText().toString());
            LoopbackServer.await(() -> tv.eventsFragment.eventsAdapter.selectedHolder != null
                    && ((app.playlist.ui.BannerViewHolder) tv.eventsFragment.binding.recyclerView
                    .findViewHolderForAdapterPosition(2)).bannerImage.getDrawable() != null);
            screenshot(tv, "target/start-tv.png");
        }
    }

    static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
