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

/**
 * Handles clicks on sport filter tiles (mode 0) and player links (any other mode). position and
 * item are the values captured at bind time.
 */
public final class SelectionClickListener implements View.OnClickListener
{
	// 0 picks a sport filter, 1 picks a player link
	public final int mode;
	public final BaseListAdapter adapter;
	public final ItemHolder holder;
	public final int position;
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
				// Tapping the already selected tile does nothing. sportsAdapter.firstHolder
				// must already be set.
				if (this.holder != sportsAdapter.firstHolder) {
					View selectedCard = sportsAdapter.firstHolder.card;
					selectedCard.setBackgroundTintList(ColorStateList.valueOf(
						ContextCompat.getColor(sportsAdapter.context, ColorRes.event_background)));
					sportsAdapter.firstHolder.card.setStrokeColor(0);

					MaterialCardView focusableView = ((TileViewHolder) holder).card;
					focusableView.setBackgroundTintList(ColorStateList.valueOf(
						ContextCompat.getColor(sportsAdapter.context, ColorRes.tv_focused_color)));
					focusableView.setStrokeColor(ContextCompat.getColor(sportsAdapter.context, ColorRes.app_color));
					sportsAdapter.firstHolder = (TileViewHolder) holder;
					sportsAdapter.lastIndex = this.position;
					String sportName = filter.name;
					int totalCount = filter.total;
					int upcomingCount = filter.upcoming;
					int recentCount = filter.recent;
					int liveCount = filter.live;
					EventsFragment sportsFrag = sportsAdapter.listener.host;
					// A filter whose total equals the number of all events counts as "all", so the
					// counts come from the fragment's lists. E.g. total 40 with 40 events shows
					// the list sizes, not the filter's counters.
					if (totalCount == sportsFrag.allEvents.size()) {
						sportsFrag.updateChipLabels(sportsFrag.allEvents.size(), sportsFrag.liveEvents.size(), sportsFrag.upcomingEvents.size(), sportsFrag.recentEvents.size());
					} else {
						sportsFrag.updateChipLabels(totalCount, liveCount, upcomingCount, recentCount);
					}
					sportsFrag.currentEvents = sportsFrag.eventsForFilter(sportName);
					if (sportsFrag.currentEvents.isEmpty()) {
						sportsFrag.binding.emptyView.setVisibility(LinearLayout.VISIBLE);
					} else {
						sportsFrag.binding.emptyView.setVisibility(LinearLayout.GONE);
					}
					// The adapter gets the filtered list even when it is empty, so old rows don't
					// linger behind the empty view.
					sportsFrag.eventsAdapter.setData(sportsFrag.headerTitle, sportsFrag.headerSubtitle, sportsFrag.currentEvents);
					return;
				}
				return;
			}
			default: {
				// selectedLinkHolder must be non-null here. Binding the selected row sets it.
				PlayerListAdapter playerListAdapter = (PlayerListAdapter) adapter;
				((PlayerLinkViewHolder) playerListAdapter.selectedLinkHolder).layout.setBackgroundResource(playerListAdapter.isPortrait ? Drawable.links_bg_potrait : Drawable.links_bg);
				((PlayerLinkViewHolder) this.holder).layout.setBackgroundResource(Drawable.links_bg_stroke);
				playerListAdapter.selectedPosition = this.position;
				playerListAdapter.selectedLinkHolder = (PlayerLinkViewHolder) this.holder;
				LinkItem link = (LinkItem) this.item;
				// Removes every backslash, ']' and '"', e.g. "a\/b"] becomes a/b. A '[' is kept.
				String formattedUrls = link.url.replaceAll("\\\\", "")
					.replaceAll("]", "").replaceAll("\"", "");
				String callback = link.licenseUrl;
				String keyId = link.subtitleUrl;
				int channelId = link.drmType;
				ActivityCallback activity = (ActivityCallback) playerListAdapter.listener;
				PlayerActivity playerActivity = (PlayerActivity) activity.host;
				// The stream details are stored on the activity before playback starts.
				playerActivity.currentUrl = formattedUrls;
				playerActivity.currentCallback = callback;
				playerActivity.currentKeyId = keyId;
				playerActivity.currentChannelId = channelId;
				playerActivity.playStream(formattedUrls, callback, keyId, null);
				return;
			}
		}
	}
}
