package launch;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.asha.ott.PlayerActivity;
import com.asha.ott.app.ProApplication;

/** Opens the phone player on a channel's (or event's) links. */
public final class ChannelLauncher {
    private ChannelLauncher() {
    }

    /**
     * links holds the channel's links (JSON or a stream address), passed on unchanged; isCustom
     * marks links of the content server's own lists. group picks the channels the player lists.
     */
    public static void openChannel(FragmentActivity activity, ProApplication app, String name, String group,
            String links, boolean isCustom) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("group", group);
        intent.putExtra("links", links);
        intent.putExtra("isEncoded", isCustom);
        activity.startActivity(intent);
    }
}
