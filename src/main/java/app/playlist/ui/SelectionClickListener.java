/*
 * Handles a click on a sport filter tile (mode 0) or on a player link (mode 1). Each branch moves
 * a highlight from the adapter's remembered holder to the clicked one and records the new index. A
 * sport pick then refilters the events fragment's list and chip counts. A link pick cleans the
 * stream url, stores it on the PlayerActivity and starts playback.
 */
package app.playlist.ui;

import recycler.BaseListAdapter;
import recycler.ItemHolder;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;

import com.asha.ott.PlayerActivity;
import com.google.android.material.card.MaterialCardView;

import adapters.PlayerLinkViewHolder;
import app.tv.events.EventsFragment;
import callbacks.ActivityCallback;
import androidx.core.content.ContextCompat;
import model.EventFilter;
import model.LinkItem;
import res.ColorRes;
import res.Drawable;

public final class SelectionClickListener implements View.OnClickListener
{
	// 0 picks a sport filter, 1 picks a player link
	public final int mode;
	public final BaseListAdapter adapter;
	public final ItemHolder holder;
	public final int position;
	/**
	 * An EventFilter in mode 0 and a LinkItem in mode 1. The position is the one captured when the
	 * row was bound.
	 */
	public final Object item;

	public SelectionClickListener(BaseListAdapter adapter, ItemHolder holder, int position, Object item, int mode)
	{
		this.mode = mode;
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0: {
				SportsAdapter sportsAdapter = (SportsAdapter) adapter;
				EventFilter filter = (EventFilter) this.item;
				// Tapping the already selected tile does nothing. sportsAdapter.chosenHolder
				// must already be set.
				if (this.holder != sportsAdapter.chosenHolder) {
					// The previous tile goes back to the event background colour and a stroke
					// colour of 0, and the clicked tile gets the focused tint and the app-colour
					// stroke.
					View selectedCard = sportsAdapter.chosenHolder.card;
					selectedCard.setBackgroundTintList(ColorStateList.valueOf(
						ContextCompat.getColor(sportsAdapter.context, ColorRes.event_background)));
					sportsAdapter.chosenHolder.card.setStrokeColor(0);

					MaterialCardView tappedCard = ((TileViewHolder) holder).card;
					tappedCard.setBackgroundTintList(ColorStateList.valueOf(
						ContextCompat.getColor(sportsAdapter.context, ColorRes.tv_focused_color)));
					tappedCard.setStrokeColor(ContextCompat.getColor(sportsAdapter.context, ColorRes.app_color));
					// The chosen holder and index are updated before the event list is rebuilt, so
					// the adapter already points at this tile.
					sportsAdapter.chosenHolder = (TileViewHolder) holder;
					sportsAdapter.chosenIndex = this.position;
					String sportName = filter.name;
					int totalCount = filter.total;
					int upcomingCount = filter.upcoming;
					int recentCount = filter.recent;
					int liveCount = filter.live;
					EventsFragment eventsFragment = sportsAdapter.listener.host;
					// When the filter's total equals the number of all events, the chip counts
					// come from the fragment's own lists. Otherwise they come from the filter's
					// counts, passed in the order total, live, upcoming, recent.
					if (totalCount == eventsFragment.allEvents.size()) {
						eventsFragment.updateChipLabels(eventsFragment.allEvents.size(), eventsFragment.liveEvents.size(), eventsFragment.upcomingEvents.size(), eventsFragment.recentEvents.size());
					} else {
						eventsFragment.updateChipLabels(totalCount, liveCount, upcomingCount, recentCount);
					}
					// The visible list becomes the events matching the sport name, and the empty
					// view shows only when that list has no entries.
					eventsFragment.currentEvents = eventsFragment.eventsForFilter(sportName);
					if (eventsFragment.currentEvents.isEmpty()) {
						eventsFragment.binding.emptyView.setVisibility(LinearLayout.VISIBLE);
					} else {
						eventsFragment.binding.emptyView.setVisibility(LinearLayout.GONE);
					}
					// The ad image and click url are passed along with the filtered events on
					// every filter change.
					eventsFragment.eventsAdapter.setData(eventsFragment.adImageUrl, eventsFragment.adClickUrl, eventsFragment.currentEvents);
					return;
				}
				return;
			}
			default: {
				PlayerListAdapter playerListAdapter = (PlayerListAdapter) adapter;
				((PlayerLinkViewHolder) playerListAdapter.selectedLinkHolder).layout.setBackgroundResource(playerListAdapter.isPortrait ? Drawable.links_bg_potrait : Drawable.links_bg);
				((PlayerLinkViewHolder) this.holder).layout.setBackgroundResource(Drawable.links_bg_stroke);
				// Both the selected index and its holder are updated together, so the next click
				// or selectLink resets the right row.
				playerListAdapter.selectedPosition = this.position;
				playerListAdapter.selectedLinkHolder = (PlayerLinkViewHolder) this.holder;
				LinkItem link = (LinkItem) this.item;
				// Every backslash, "]" and double quote is removed from the url. For example,
				// \"abc\"] becomes abc.
				String url = link.url.replaceAll("\\\\", "")
					.replaceAll("]", "").replaceAll("\"", "");
				String licenseUrl = link.licenseUrl;
				String subtitleUrl = link.subtitleUrl;
				int drmType = link.drmType;
				ActivityCallback callback = (ActivityCallback) playerListAdapter.listener;
				PlayerActivity playerActivity = (PlayerActivity) callback.host;
				// The cleaned url, licence url, subtitle url and DRM type are stored as the
				// activity's current stream before playback starts. The fourth argument to
				// playStream is null.
				playerActivity.currentUrl = url;
				playerActivity.currentLicenseUrl = licenseUrl;
				playerActivity.currentSubtitleUrl = subtitleUrl;
				playerActivity.currentDrmType = drmType;
				playerActivity.playStream(url, licenseUrl, subtitleUrl, null);
				return;
			}
		}
	}
}
