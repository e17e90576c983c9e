/*
 * Runnable that performs one deferred UI step, chosen by kind, on a payload of the matching type.
 * Kind 0 moves a TV player to its next link, and 1 ends a splash screen's loading state. Kinds 4
 * and 5 switch an event row to its live animation, 7 moves events focus to area 2, and 8 opens the
 * favourite dialog for the selected sports item. Kinds 2, 3, 6 and other values do nothing.
 * payload is cast only when run, so it must match kind.
 */
package app.ott.bridge;


import app.playlist.ui.LinkAdapter;
import app.playlist.ui.LiveEventViewHolder;
import app.playlist.ui.PlayerListAdapter;
import app.playlist.ui.UpcomingEventViewHolder;
import app.tv.events.EventsFragment;
import app.tv.events.TvSportsFragment;
import com.airbnb.lottie.LottieAnimationView;



import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.view.Surface;
import android.widget.LinearLayout;

import androidx.media3.ui.DefaultTimeBar;

import com.asha.ott.tv.TvPlayerActivity;
import com.asha.ott.tv.TvSplashActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeferredAction implements Runnable {

    public final int kind;
    public final Object payload;

    public DeferredAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TvPlayerActivity playerActivity = (TvPlayerActivity) payload;
                // advancePending is cleared first so the player can schedule another advance. The
                // step happens only while a later link exists: with 3 links, index 1 moves to 2
                // and plays it, but index 2 stays where it is.
                playerActivity.advancePending = false;
                LinkAdapter adapter = playerActivity.linkAdapter;
                if (adapter.focusedIndex < adapter.links.size() - 1) {
                    adapter.setFocused(adapter.focusedIndex + 1);
                    adapter.playSelected();
                }
                return;
            }
            case 1: {
                TvSplashActivity splashActivity = (TvSplashActivity) payload;
                // Each run counts one more attempt, leaves the loading state, and swaps the
                // progress layout for the content layout.
                splashActivity.attempts++;
                splashActivity.loading = false;
                ((LinearLayout) splashActivity.progressBinding.progressLayout).setVisibility(8);
                ((LinearLayout) splashActivity.contentBinding.contentLayout).setVisibility(0);
                return;
            }
            case 4: {
                // The date, time and ended labels are hidden and the Lottie live animation is
                // shown and started in their place. Case 5 does the same with the upcoming-event
                // holder's fields.
                LiveEventViewHolder holder = (LiveEventViewHolder) payload;
                holder.eventDate.setVisibility(8);
                holder.eventTime.setVisibility(8);
                holder.endedText.setVisibility(8);
                LottieAnimationView view = holder.liveAnim;
                view.setVisibility(0);
                view.playAnimation();
                return;
            }
            case 5: {
                UpcomingEventViewHolder holder = (UpcomingEventViewHolder) payload;
                holder.dateView.setVisibility(8);
                holder.timeView.setVisibility(8);
                holder.endedText.setVisibility(8);
                LottieAnimationView view = holder.liveAnim;
                view.setVisibility(0);
                view.playAnimation();
                return;
            }
            case 7: {
                EventsFragment fragment = (EventsFragment) payload;
                fragment.focusArea = 2;
                fragment.eventsAdapter.highlightSelected();
                return;
            }
            case 8: {
                PlayerListAdapter adapter = ((TvSportsFragment) payload).adapter;
                int focused = adapter.selectedPosition;
                // -1 means no row is selected, and then no dialog opens.
                if (focused != -1) {
                    adapter.showFavoriteDialog(focused);
                }
                return;
            }
        }
    }


}
