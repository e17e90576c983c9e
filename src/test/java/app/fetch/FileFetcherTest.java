/*
 * Checks FileFetcher against a local HTTP server under Robolectric. A relative name is resolved
 * against the base_url preference and fetched with the given headers, and a path with nothing
 * served reports failure through the callback. The callback writes into fields that the test polls
 * with LoopbackServer.await, because the fetch finishes asynchronously.
 */
package app.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.Map;
import okhttp3.Headers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import storage.FavoriteStore;
import testutil.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class FileFetcherTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String text;
    private Boolean success;

    @Test
    public void fetchesTextWithHeadersFromTheContentServer() throws Exception {
        try (LoopbackServer server = new LoopbackServer().serve("/data/app.json", "[1,2]")) {
            // The base address ends in "data" with no trailing slash, yet the file is served at
            // /data/app.json, so resolveUrl must add the separator for this test to pass.
            FavoriteStore.prefs(context).edit().putString(FavoriteStore.BASE_URL, server.url() + "data").apply();
            String url = FileFetcher.resolveUrl(context, "app.json");

            FileFetcher.fetch(context, url, Headers.of(Map.of("Referer", "http://ref/")), (t, ok) -> {
                text = t;
                success = ok;
            }, false);
            // A null success means the callback has not run yet.
            LoopbackServer.await(() -> success != null);

            assertTrue(success);
            assertEquals("[1,2]", text);
            assertEquals("http://ref/", server.lastHeaders.get("referer"));
        }
    }

    @Test
    public void reportsAFailedFetch() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            // Nothing is served at this path, so the fetch must report ok as false.
            FileFetcher.fetch(context, server.url() + "missing.json", null, (t, ok) -> success = ok, false);
            LoopbackServer.await(() -> success != null);
            assertFalse(success);
        }
    }
}
