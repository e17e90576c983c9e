package app.ott.bridge;

import P5.t_2;

import android.view.View;
import android.widget.ImageButton;

import com.asha.ott.tv.TvPlaylistActivity;

import l.u_2;

import resources.Menus;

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
                // The popup is anchored to the toolbar menu button.
                t_2 menu = new t_2(a, (ImageButton) a.toolbar.menuButton);
                new k.h(a).inflate(Menus.menu_playlist, (l.k_2) menu.w);
                // Menu picks are routed to FilePickedCallback.
                menu.z = new FilePickedCallback(a);
                u_2 popup = (u_2) menu.y;
                if (!popup.b()) {
                    if (popup.e == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    // d(0, 0, false, false) runs only while popup.b() is false, and only if
                    // popup.e is set.
                    popup.d(0, 0, false, false);
                }
                return;
            }
        }
    }
}
