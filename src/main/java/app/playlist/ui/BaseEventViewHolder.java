/*
 * Common base of both event row types. It holds the card that EventListAdapter outlines for
 * selection and a main-thread Handler on which the subclasses' bind() posts delayed actions.
 */
package app.playlist.ui;

import recycler.ItemHolder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import res.Id;

public abstract class BaseEventViewHolder extends ItemHolder {
    public final MaterialCardView card;
    /** Runs the row's delayed switch to live. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BaseEventViewHolder(View view) {
        super(view);
        this.card = (MaterialCardView) view.findViewById(Id.event_card);
    }
}
