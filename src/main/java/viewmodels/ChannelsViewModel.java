package viewmodels;

import androidx.lifecycle.ViewModel;
import listeners.NavigationHandler;
import org.json.JSONArray;

/** The categories (items) with their host, and the channel list chosen last (title, url, type). */
public class ChannelsViewModel extends ViewModel {
    public JSONArray items;
    public NavigationHandler channelsHost;
    public String title;
    public String url;
    public String type;
}
