/*
 * Handles the playlist toolbar's clicks. Action 0 calls onBack, and any other action opens the
 * menu_playlist popup, whose items a FilePickedCallback dispatches to add, import or reload.
 */
package app.ott.bridge;

import androidx.appcompat.widget.PopupMenu;

import android.view.View;
import android.widget.ImageButton;

import com.asha.ott.tv.TvPlaylistActivity;


import res.Menus;

/** Click listener for the playlist screen's back button (0) and menu button (other). */
public final class ToolbarClickListener implements View.OnClickListener {

    private final int action;
    private final TvPlaylistActivity activity;

    public ToolbarClickListener(TvPlaylistActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TvPlaylistActivity a = activity;
        switch (action) {
            case 0: {
                a.onBack();
                return;
            }
            default: {
                // A new popup anchored to the menu button and a new callback are built on every
                // click, and neither is kept afterwards.
                PopupMenu menu = new PopupMenu(a, (ImageButton) a.toolbar.menuButton);
                menu.inflate(Menus.menu_playlist);
                menu.setOnMenuItemClickListener(new FilePickedCallback(a));
                menu.show();
                return;
            }
        }
    }
}
