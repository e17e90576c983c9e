/*
 * Holds the views of the events screen's top container: the category list, the message card and
 * its text, and four tabs. Each tab is a group of card, selection image and text. Every field is
 * final and set only by the constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/** The views of the events screen's top container: category strip, message card and four tabs. */
public final class TabBinding {
    public final RecyclerView filterList;
    public final MaterialCardView messageCard;
    public final TextView messageText;
    public final MaterialCardView allCard;
    public final ImageView allSelected;
    public final TextView allText;
    public final MaterialCardView liveCard;
    public final ImageView liveSelected;
    public final TextView liveText;
    public final MaterialCardView todayCard;
    public final ImageView todaySelected;
    public final TextView todayText;
    public final MaterialCardView upcomingCard;
    public final ImageView upcomingSelected;
    public final TextView upcomingText;

    /**
     * Many parameters share a type, so swapping two cards or two texts at a call site compiles
     * without error; arguments must follow this exact order.
     */
    public TabBinding(RecyclerView filterList, MaterialCardView messageCard, TextView messageText,
            MaterialCardView allCard, ImageView allSelected, TextView allText,
            MaterialCardView liveCard, ImageView liveSelected, TextView liveText,
            MaterialCardView todayCard, ImageView todaySelected, TextView todayText,
            MaterialCardView upcomingCard, ImageView upcomingSelected, TextView upcomingText) {
        this.filterList = filterList;
        this.messageCard = messageCard;
        this.messageText = messageText;
        this.allCard = allCard;
        this.allSelected = allSelected;
        this.allText = allText;
        this.liveCard = liveCard;
        this.liveSelected = liveSelected;
        this.liveText = liveText;
        this.todayCard = todayCard;
        this.todaySelected = todaySelected;
        this.todayText = todayText;
        this.upcomingCard = upcomingCard;
        this.upcomingSelected = upcomingSelected;
        this.upcomingText = upcomingText;
    }
}
