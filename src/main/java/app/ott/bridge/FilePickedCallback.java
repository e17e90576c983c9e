/*
 * Handles the playlist screen's file import, pull-to-refresh, manually entered playlists and
 * toolbar menu choices, and forwards each one to the TvPlaylistActivity held in activity. For a
 * picked document, it takes a name from the content provider's display-name column or from the
 * last segment of the path. The file is accepted when either that name or the MIME type marks it
 * as an M3U playlist. Accepted text is read line by line, rebuilt with "\n" endings and passed to
 * importPlaylist with the name. Entered playlists are saved to preferences before the playlist
 * manager adds them.
 */
package app.ott.bridge;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import callbacks.PlaylistEntryListener;

import com.asha.ott.tv.TvPlaylistActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import storage.PlaylistPrefs;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;
import android.view.MenuItem;
import dialogs.DialogUtils;
import res.Id;

public final class FilePickedCallback implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, PlaylistEntryListener, PopupMenu.OnMenuItemClickListener {

    private final TvPlaylistActivity activity;

    public FilePickedCallback(TvPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object res) {
        Intent data;
        Uri uri;
        ActivityResult result = (ActivityResult) res;
        TvPlaylistActivity playlistActivity = activity;
        // -1 is Activity.RESULT_OK, so a cancelled picker or a result without an Intent shows a
        // short toast (duration 0 is LENGTH_SHORT); an Intent that carries no Uri falls through
        // and does nothing.
        if (result.getResultCode() != -1 || (data = result.getData()) == null) {
            Toast.makeText(playlistActivity, "No file selected", 0).show();
        } else if ((uri = data.getData()) != null) {
            String mimeType = playlistActivity.getContentResolver().getType(uri);
            String fileName = null;
            // Only content URIs are queried for a display name; any other scheme goes straight to
            // the path fallback below.
            if (uri.getScheme().equals("content")) {
                Cursor cursor = playlistActivity.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int nameIndex = cursor.getColumnIndex("_display_name");
                            if (nameIndex >= 0) {
                                fileName = cursor.getString(nameIndex);
                            }
                        }
                    } finally {
                        // The finally closes the cursor even when moving to the first row or
                        // reading the column throws.
                        cursor.close();
                    }
                }
            }
            // Fallback example: a path of "/storage/lists/tv.m3u" yields "tv.m3u", and a path with
            // no slash is kept whole.
            if (fileName == null) {
                fileName = uri.getPath();
                int cut = fileName.lastIndexOf('/');
                if (cut != -1) {
                    fileName = fileName.substring(cut + 1);
                }
            }
            // Passing either test is enough: "list.txt" with MIME "audio/x-mpegurl" is accepted,
            // while "tv.M3U" with an unknown MIME type is rejected because endsWith is
            // case-sensitive.
            if ((fileName == null || (!fileName.endsWith(".m3u8") && !fileName.endsWith(".m3u"))) && (mimeType == null || (!mimeType.equals("application/vnd.apple.mpegurl") && !mimeType.equals("audio/x-mpegurl")))) {
                Toast.makeText(playlistActivity, "Selected file is not an M3U8 or M3U file", 0).show();
                return;
            }
            // Try-with-resources closes both the reader and the stream whether reading succeeds or
            // throws; on failure the toast shows the exception message and nothing is imported.
            try (InputStream is = playlistActivity.getContentResolver().openInputStream(uri);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                StringBuilder content = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) break;
                    // readLine strips line terminators, so every line, including the last, gets
                    // "\n" appended, and CRLF input comes out with LF endings.
                    content.append(line).append("\n");
                }
                playlistActivity.importPlaylist(fileName, content.toString());
            } catch (IOException e) {
                Toast.makeText(playlistActivity, "Error reading file: " + e.getMessage(), 0).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        activity.reload();
    }

    @Override
    public void onPlaylistEntered(String playlistUrl, String epgUrl) {
        TvPlaylistActivity playlistActivity = activity;
        // Preferences are written before the manager adds the playlist, so the entry is stored
        // even if adding it later fails.
        PlaylistPrefs.save(playlistActivity, playlistUrl, epgUrl);
        playlistActivity.playlistManager.addPlaylist(playlistUrl, epgUrl);
    }

    /** The toolbar menu (menu_playlist): add by address, import a file, reload the list. */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == Id.action_add) {
            DialogUtils.showAddPlaylistDialog(activity, this);
        } else if (id == Id.action_import) {
            activity.pickFile();
        } else if (id == Id.action_refresh) {
            activity.reload();
        }
        // Returns true for every item, including ids that match no branch, so each click counts as
        // handled.
        return true;
    }
}
