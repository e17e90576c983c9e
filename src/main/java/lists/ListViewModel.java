package lists;

import androidx.lifecycle.ViewModel;
import org.json.JSONArray;

/** A list screen's data as the activity hands it over: the items and the config's texts. */
public class ListViewModel extends ViewModel {
    public JSONArray items;
    public String message;
    public String adImageUrl;
    public String adClickUrl;
}
