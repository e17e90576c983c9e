/*
 * Checks TvPlaylistActivity as a user reaches it, from the TV home drawer. Helpers open the
 * toolbar popup and pick an item, fill the latest alert dialog, collect views of a type by walking
 * the tree, and lay out the recycler to read row names. Playlists persist through FavoriteStore,
 * so each test first saves an empty list and checks both the rows on screen and the stored list.
 * Opening a playlist loads its channels asynchronously, so tests poll channelsFragment.channels
 * with LoopbackServer.await.
 */
package com.asha.ott.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import model.AppDetail;
import model.PlaylistItem;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import res.Id;
import storage.FavoriteStore;
import testutil.LoopbackServer;

/** The TV playlists screen as a user reaches and uses it: drawer, toolbar menu, rows, file picker. */
@RunWith(RobolectricTestRunner.class)
public class TvPlaylistActivityTest {
    /**
     * Two entries whose names the tests check after parsing. Their addresses are never requested.
     */
    static final String M3U = "#EXTM3U\n#EXTINF:-1 tvg-id=\"n\",News One\nhttp://127.0.0.1:9/news.m3u8\n"
            + "#EXTINF:-1,Sport Two\nhttp://127.0.0.1:9/sport.m3u8\n";

    /** Opens the playlists screen the way a user does: TV home, drawer, "Playlists". */
    static ActivityController<TvPlaylistActivity> openFromDrawer() throws Exception {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), TvActivity.class);
        // Gives the home screen an AppDetail with empty events and categories, enough to build it.
        home.putExtra("appDetail", AppDetail.fromJson(new JSONObject("{\"events\":[],\"categories\":[],\"event_source\":\"Events\"}")));
        TvActivity tv = Robolectric.buildActivity(TvActivity.class, home).setup().get();
        // Fires the Playlists menu item. The shadow records the intent it starts, which must
        // target TvPlaylistActivity.
        tv.mainBinding.navigationView.getMenu().performIdentifierAction(Id.playlists, 0);
        Intent next = shadowOf(tv).getNextStartedActivity();
        assertEquals(TvPlaylistActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TvPlaylistActivity.class, next).setup();
    }

    /** Picks an item of the toolbar's popup menu (0 add, 1 import, 2 refresh). */
    static void menu(TvPlaylistActivity activity, int index) {
        activity.toolbar.menuButton.performClick();
        // The popup is its own window. The last view the window manager holds is taken as the
        // popup just opened, and its first ListView holds the items.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        // Clicks by position alone, with a null view and id 0.
        find(windows.get(windows.size() - 1), ListView.class).get(0).performItemClick(null, index, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the latest dialog's two fields and presses its positive button. */
    static void fillDialog(String first, String second) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // find walks the tree depth first, so the two fields come back in layout order.
        List<EditText> fields = find(dialog.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText(first);
        fields.get(1).setText(second);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds the view itself before its descendants, so results follow layout order. A view that is
     * not a ViewGroup ends the recursion.
     */
    static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** The rows on screen (no removal animation left to run). */
    static List<String> rows(TvPlaylistActivity activity) {
        // A null animator detaches removed rows at once. Measuring with 0 specs (UNSPECIFIED) and
        // laying out at 1280x720 then creates a child for each current item without a frame being
        // drawn.
        activity.binding.recyclerView.setItemAnimator(null);
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1280, 720);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.binding.recyclerView.getChildCount(); i++) {
            names.add(((TextView) activity.binding.recyclerView.getChildAt(i).findViewById(Id.playlist_name)).getText().toString());
        }
        return names;
    }

    static View row(TvPlaylistActivity activity, int index) {
        // rows is called for its layout pass, so getChildAt matches the current data.
        rows(activity);
        return activity.binding.recyclerView.getChildAt(index);
    }

    @Test
    public void addByAddressOpenEditAndDelete() throws Exception {
        try (LoopbackServer server = new LoopbackServer().serve("/list.m3u", M3U)) {
            // Clears stored playlists so nothing from an earlier run shows up as a row.
            FavoriteStore.savePlaylists(RuntimeEnvironment.getApplication(), new ArrayList<>());
            ActivityController<TvPlaylistActivity> controller = openFromDrawer();
            TvPlaylistActivity activity = controller.get();
            menu(activity, 0);
            // With only an address given, the row is named after the address's file name,
            // list.m3u.
            fillDialog(server.url() + "list.m3u", "");
            assertEquals(List.of("list.m3u"), rows(activity));
            // After recreate the row is still there, loaded back from FavoriteStore.
            activity = controller.recreate().get();
            assertEquals(List.of("list.m3u"), rows(activity));

            row(activity, 0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A separate local for the lambda, since activity is reassigned and so is not
            // effectively final.
            TvPlaylistActivity shown = activity;
            LoopbackServer.await(() -> shown.channelsFragment.channels != null);
            assertEquals("News One", shown.channelsFragment.channels.get(0).name);
            assertEquals(2, shown.channelsFragment.channels.size());
            // While channels show, the playlist list is hidden. Back shows it again and hides the
            // fragment container.
            assertEquals(View.GONE, activity.binding.playlistLayout.getVisibility());
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertEquals(View.VISIBLE, activity.binding.playlistLayout.getVisibility());
            assertEquals(View.GONE, activity.binding.fragmentContainer.getVisibility());

            row(activity, 0).findViewById(Id.playlist_edit).performClick();
            // Edit takes the name first and the address second, unlike the add call, which passed
            // the address first.
            fillDialog("Sports", server.url() + "list.m3u");
            assertEquals(List.of("Sports"), rows(activity));
            assertEquals("Sports", FavoriteStore.loadPlaylists(activity).get(0).name);

            // A second one, then both deleted from the first row: each delete hits the row shown.
            menu(activity, 0);
            fillDialog(server.url() + "other.m3u", "");
            assertEquals(List.of("Sports", "other.m3u"), rows(activity));
            // With the animator off, row 0 after the first delete is other.m3u, so each delete
            // removes the row currently shown first.
            row(activity, 0).findViewById(Id.playlist_delete).performClick();
            assertEquals(List.of("other.m3u"), rows(activity));
            row(activity, 0).findViewById(Id.playlist_delete).performClick();
            assertEquals(List.of(), rows(activity));
            assertTrue(FavoriteStore.loadPlaylists(activity).isEmpty());
        }
    }

    static void pick(TvPlaylistActivity activity, int resultCode, Intent data) {
        menu(activity, 1);
        // Import starts an ACTION_GET_CONTENT request for a result. receiveResult hands back the
        // given code and data as the picker would.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void importAcceptsM3uAndRefusesOthers() throws Exception {
        FavoriteStore.savePlaylists(RuntimeEnvironment.getApplication(), new ArrayList<>());
        TvPlaylistActivity activity = openFromDrawer().get();
        File dir = Files.createTempDirectory("picked").toFile();
        File m3u = new File(dir, "mine.m3u");
        Files.writeString(m3u.toPath(), M3U);
        File txt = new File(dir, "notes.txt");
        Files.writeString(txt.toPath(), "hello");

        // A .txt file is refused with a toast, and cancelling gives "No file selected". Neither
        // adds a row.
        pick(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt)));
        assertEquals("Selected file is not an M3U8 or M3U file", ShadowToast.getTextOfLatestToast());
        pick(activity, Activity.RESULT_CANCELED, null);
        assertEquals("No file selected", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), rows(activity));

        pick(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(m3u)));
        assertEquals(List.of("mine.m3u"), rows(activity));
        PlaylistItem stored = FavoriteStore.loadPlaylists(activity).get(0);
        // The stored url is a file URI whose contents equal M3U.
        assertEquals(M3U, new String(Files.readAllBytes(new File(Uri.parse(stored.url).getPath()).toPath())));
        row(activity, 0).performClick();
        LoopbackServer.await(() -> activity.channelsFragment.channels != null);
        // Index 1 is the second entry in the file.
        assertEquals("Sport Two", activity.channelsFragment.channels.get(1).name);
    }
}
