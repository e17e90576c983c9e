/*
 * Holds direct references to the views of the TV events screen's top area: the message card and
 * its text, the filter chip group with its four chips, and the list of event types. Every field is
 * final, so a binding keeps the same views for its whole life.
 */
package content;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/** The TV events screen's top container (top_container): message, filter chips and type row. */
public final class TvEventsTopBinding {
    public final Chip chipAll;
    public final ChipGroup chipGroupFilter;
    public final Chip chipLive;
    public final Chip chipRecent;
    public final Chip chipUpcoming;
    public final RecyclerView eventTypeRv;
    public final MaterialCardView messageCard;
    public final TextView messageTxt;

    /**
     * Only stores the given views and looks nothing up or checks nothing, so a view passed as null
     * stays null in its field.
     */
    public TvEventsTopBinding(Chip chipAll, ChipGroup chipGroupFilter, Chip chipLive, Chip chipRecent, Chip chipUpcoming,
            RecyclerView eventTypeRv, MaterialCardView messageCard, TextView messageTxt) {
        this.chipAll = chipAll;
        this.chipGroupFilter = chipGroupFilter;
        this.chipLive = chipLive;
        this.chipRecent = chipRecent;
        this.chipUpcoming = chipUpcoming;
        this.eventTypeRv = eventTypeRv;
        this.messageCard = messageCard;
        this.messageTxt = messageTxt;
    }
}
