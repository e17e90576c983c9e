package app.databinding;

import android.view.View;

/**
 * The views of fragment_notification: the root (also the refresh layout), and the list and
 * empty text that the loader fills. NotificationFragment sets the fields.
 */
public final class NotificationBinding {
    public View root;
    public View refreshLayout;
    public View recyclerView;
    public View notAvailable;
}
