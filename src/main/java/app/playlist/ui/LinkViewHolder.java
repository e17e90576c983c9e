package app.playlist.ui;

import P1.a0_2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The adapter sets linkButton and linkText right after inflating, not in this constructor.
 */
public final class LinkViewHolder extends a0_2 {
    public LinearLayout linkButton;
    public TextView linkText;

    public LinkViewHolder(View view) {
        super(view);
    }
}
