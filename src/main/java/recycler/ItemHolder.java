package recycler;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The app's list row holder. */
public class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
