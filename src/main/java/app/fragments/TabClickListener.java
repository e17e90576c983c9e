/*
 * Handles clicks on the tabs, message card and banner of the event fragment, with the action given
 * at construction choosing what happens. Actions 0 to 3 select the All, Live, Recent or Upcoming
 * tab: they store the index in selectedTab, move the indicator and the card stroke to the new tab,
 * and apply the current category filter again. Action 4 opens the message URL, and any other
 * action opens the banner URL.
 */
package app.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import res.ColorRes;

public final class TabClickListener implements View.OnClickListener {
    public final int action;
    public final EventFragment fragment;

    public TabClickListener(EventFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EventFragment f = fragment;
        switch (action) {
            case 0: {
                // selectedTab is written before applyFilter, because filterEvents reads it to
                // choose the list.
                f.selectedTab = 0;
                ImageView newIndicator = f.tabBinding.allSelected;
                // Clicking the tab that is already selected skips the visual swap but still
                // applies the filter again. Otherwise the old card gets deep_purple and the new
                // one stroke_color, so stroke_color marks the selected tab: going from All to Live
                // hides allSelected, shows liveSelected, turns allCard deep_purple and gives
                // liveCard stroke_color.
                if (f.selectedIndicator != newIndicator) {
                    f.selectedIndicator.setVisibility(View.GONE);
                    newIndicator.setVisibility(View.VISIBLE);
                    f.selectedIndicator = newIndicator;

                    f.selectedTabCard.setStrokeColor(ContextCompat.getColor(f.requireContext(), ColorRes.deep_purple));
                    f.selectedTabCard = f.tabBinding.allCard;
                    f.selectedTabCard.setStrokeColor(ContextCompat.getColor(f.requireContext(), ColorRes.stroke_color));
                }

                // No adapter exists before the first bind, so there is nothing to filter yet.
                if (f.eventAdapter != null) {
                    f.applyFilter();
                }
                return;
            }
            case 1: {
                f.selectedTab = 1;
                ImageView newIndicator = f.tabBinding.liveSelected;
                if (f.selectedIndicator != newIndicator) {
                    // Hide old indicator, show new one
                    f.selectedIndicator.setVisibility(View.GONE);
                    newIndicator.setVisibility(View.VISIBLE);
                    f.selectedIndicator = newIndicator;

                    f.selectedTabCard.setStrokeColor(ContextCompat.getColor(f.requireContext(), ColorRes.deep_purple));
                    f.selectedTabCard = f.tabBinding.liveCard;
                    f.selectedTabCard.setStrokeColor(ContextCompat.getColor(f.requireContext(), ColorRes.stroke_color));
                }

                if (f.eventAdapter != null) {
                    f.applyFilter();
                }
                return;
            }
            case 2: {
                // Index 2 is the Recent tab; its views carry the today names.
                f.selectedTab = 2;
                ImageView newIndicator = f.tabBinding.todaySelected;
                if (f.selectedIndicator != newIndicator) {
                    // Hide old indicator, show new one
                    f.selectedIndicator.setVisibility(View.GONE);
                    newIndicator.setVisibility(View.VISIBLE);
                    f.selectedIndicator = newIndicator;

                    f.selectedTabCard.setStrokeColor(ContextCompat.getColor(f.requireContext(), ColorRes.deep_purple));
                    f.selectedTabCard = f.tabBinding.todayCard;
                    f.selectedTabCard.setStrokeColor(ContextCompat.getColor(f.requireContext(), ColorRes.stroke_color));
                }

                if (f.eventAdapter != null) {
                    f.applyFilter();
                }
                return;
            }
            case 3: {
                f.selectedTab = 3;
                ImageView newIndicator = f.tabBinding.upcomingSelected;
                if (f.selectedIndicator != newIndicator) {
                    // Hide old indicator, show new one
                    f.selectedIndicator.setVisibility(View.GONE);
                    newIndicator.setVisibility(View.VISIBLE);
                    f.selectedIndicator = newIndicator;

                    f.selectedTabCard.setStrokeColor(ContextCompat.getColor(f.requireContext(), ColorRes.deep_purple));
                    f.selectedTabCard = f.tabBinding.upcomingCard;
                    f.selectedTabCard.setStrokeColor(ContextCompat.getColor(f.requireContext(), ColorRes.stroke_color));
                }

                if (f.eventAdapter != null) {
                    f.applyFilter();
                }
                return;
            }
            case 4: {
                // Opens the URL that the last fetch supplied.
                f.openUrl(f.messageUrl);
                return;
            }
            // default: banner ad
            default: {
                // Action 5, set in loadBanner, ends up here, and so does any other action outside
                // 0 to 4.
                f.openUrl(f.bannerAdAction);
            }
        }
    }
}
