package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** The app's list adapter over ItemHolder rows. */
public abstract class BaseListAdapter extends RecyclerView.Adapter<ItemHolder> {
}
