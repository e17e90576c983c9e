package app.playlist.ui;

import P1.a0_2;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import core.Id;

/**
 * Card shared by both event row kinds; the adapter tints and outlines it to mark the selection.
 */
public abstract class BaseEventViewHolder extends a0_2 {
    public final MaterialCardView card;

    public BaseEventViewHolder(View view) {
        super(view);
        this.card = (MaterialCardView) view.findViewById(Id.event_card);
    }
}
