/*
 * Routes every list-row click through one listener, with kind choosing the screen and how target
 * and payload are cast. Kinds 0 and 1 move the selection in a CategoryAdapter or PlayerListAdapter
 * and then act on the new selection. Kind 2 moves the focus in a LinkAdapter and plays the link.
 * Kinds 3 and default open a playlist url as "m3u" in a TV or mobile activity, creating the
 * fragment on first use. Kind 4 plays a channel, and kinds 5 and 6 open an event.
 */
package app.playlist.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.asha.ott.PlaylistActivity;
import com.asha.ott.app.ProApplication;
import com.asha.ott.tv.TvPlaylistActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.channels.ChannelAdapter;
import adapters.TwoTeamEventViewHolder;
import adapters.OneTeamEventViewHolder;
import adapters.MobilePlaylistAdapter;
import app.fragments.PlaylistFragment;
import app.tv.events.ChannelsFragment;
import app.eventlist.EventAdapter;
import launch.ChannelLauncher;
import androidx.lifecycle.ViewModelProvider;
import model.ChannelItem;
import model.EventItem;
import model.PlaylistItem;
import res.Id;
import viewmodels.ChannelsViewModel;

public final class DispatchClickListener implements View.OnClickListener
{
	// Selects which of the list screens this click belongs to
	public final int kind;
	/**
	 * The adapter, view holder or activity owner that handles the click. Its class depends on
	 * kind.
	 */
	public final Object target;
	/**
	 * Either the view holder, whose position is read at click time, or the list item itself,
	 * depending on kind.
	 */
	public final Object payload;

	public DispatchClickListener(Object target, int kind, Object payload)
	{
		this.kind = kind;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final void onClick(View v)
	{
		switch (kind)
		{
			// Selection comes before showSelectedChannels, because that method reads
			// selectedPosition.
			case 0:
			{
				CategoryAdapter categoryAdapter = (CategoryAdapter) target;
				categoryAdapter.selectCategory(((CategoryViewHolder) payload).getAdapterPosition());
				categoryAdapter.showSelectedChannels();
				return;
			}
			// The channel is reported only after selectChannel has updated selectedPosition, which
			// is the index notifyChannelPicked reads.
			case 1:
			{
				PlayerListAdapter playerListAdapter = (PlayerListAdapter) target;
				playerListAdapter.selectChannel(((ChannelViewHolder) payload).getAdapterPosition());
				playerListAdapter.notifyChannelPicked();
				return;
			}
			case 2:
			{
				LinkAdapter linkAdapter = (LinkAdapter) target;
				int previous = linkAdapter.focusedIndex;
				linkAdapter.focusedIndex = ((LinkViewHolder) payload).getAdapterPosition();
				// A focusedIndex of -1 means no row was focused, so only the new row is redrawn.
				// For example, moving from 1 to 4 redraws rows 1 and 4 before the link plays.
				if (previous != -1) linkAdapter.notifyItemChanged(previous);
				linkAdapter.notifyItemChanged(linkAdapter.focusedIndex);
				linkAdapter.playSelected();
				return;
			}
			// The playlist adapter's callback activity must be a TvPlaylistActivity. The playlist
			// url is always loaded with the type "m3u".
			case 3:
			{
				PlaylistAdapter playlistAdapter = (PlaylistAdapter) target;
				PlaylistItem item = (PlaylistItem) payload;
				String url = item.url;
				TvPlaylistActivity tvPlaylistActivity = (TvPlaylistActivity) playlistAdapter.callback.activity;
				ChannelsFragment channelsFragment = tvPlaylistActivity.channelsFragment;
				String name = item.name;
				// An existing channels fragment is reloaded in place. Both branches then hide the
				// playlist list and refresh layout and show the fragment container.
				if (channelsFragment != null)
				{
					channelsFragment.loadChannels(name, url, "m3u");
					tvPlaylistActivity.binding.playlistLayout.setVisibility(LinearLayout.GONE);
					tvPlaylistActivity.binding.refreshLayout.setVisibility(SwipeRefreshLayout.GONE);
					tvPlaylistActivity.binding.fragmentContainer.setVisibility(FragmentContainerView.VISIBLE);
				}
				else
				{
					// The view model comes from the activity's provider, and it is filled before
					// the new argument-less fragment is added.
					ChannelsViewModel channelsViewModel = new ViewModelProvider(tvPlaylistActivity).get(ChannelsViewModel.class);
					channelsViewModel.title = name;
					channelsViewModel.url = url;
					channelsViewModel.type = "m3u";
					tvPlaylistActivity.channelsFragment = new ChannelsFragment();
					FragmentManager fragmentManager = tvPlaylistActivity.getSupportFragmentManager();
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					transaction.add(Id.fragment_container, tvPlaylistActivity.channelsFragment);
					transaction.commit();
					tvPlaylistActivity.binding.playlistLayout.setVisibility(LinearLayout.GONE);
					tvPlaylistActivity.binding.refreshLayout.setVisibility(SwipeRefreshLayout.GONE);
					tvPlaylistActivity.binding.fragmentContainer.setVisibility(FragmentContainerView.VISIBLE);
				}
				// Clears the background highlight left on the view that last had focus in the
				// playlist screen.
				if (tvPlaylistActivity.focusedView != null) tvPlaylistActivity.focusedView.setBackground(null);
				return;
			}
			// A channel is custom when its type equals "custom", and that flag goes to both
			// playback paths.
			case 4:
			{
				ChannelAdapter channelAdapter = (ChannelAdapter) target;
				ChannelItem channel = (ChannelItem) payload;
				String channelUrl = channel.url;
				boolean isCustom = channel.type.equals("custom");
				ProApplication app = channelAdapter.app;
				// When a player activity is already running and this adapter is inside it, the
				// stream goes straight to the playback service. Otherwise ChannelLauncher opens
				// the channel from the adapter's activity.
				if (app.playerActivity != null && channelAdapter.inPlayer)
				{
					app.playbackService.onStreamResolved(0, channel.name, channelUrl, isCustom);
				}
				else
				{
					ChannelLauncher.openChannel((FragmentActivity) channelAdapter.activity, app, channel.name, channel.group, channelUrl, isCustom);
				}
				return;
			}
			// Kinds 5 and 6 differ only in the holder class that supplies the host passed to
			// EventAdapter.openEvent.
			case 5:
				EventAdapter.openEvent(((TwoTeamEventViewHolder) target).host, (EventItem) payload);
				return;
			case 6:
				EventAdapter.openEvent(((OneTeamEventViewHolder) target).host, (EventItem) payload);
				return;
			// Every kind not matched above lands here, so target must be a MobilePlaylistAdapter
			// and payload a PlaylistItem.
			default:
			{
				MobilePlaylistAdapter playlistAdapter = (MobilePlaylistAdapter) target;
				PlaylistItem playlistItem = (PlaylistItem) payload;
				String playlistUrl = playlistItem.url;
				PlaylistActivity playlistActivity = (PlaylistActivity) playlistAdapter.listener.host;
				playlistActivity.binding.titleText.setText(playlistItem.name);
				PlaylistFragment playlistFragment = playlistActivity.playlistFragment;
				if (playlistFragment != null)
				{
					playlistFragment.loadPlaylist(playlistUrl, "m3u");
					playlistActivity.binding.addButton.setVisibility(FloatingActionButton.GONE);
					playlistActivity.binding.listLayout.setVisibility(LinearLayout.GONE);
					playlistActivity.binding.fragmentContainer.setVisibility(FragmentContainerView.VISIBLE);
				}
				else
				{
					// The first click builds the fragment with the url and "m3u". Later clicks
					// call loadPlaylist on the same fragment, and both paths then hide the add
					// button and list and show the container.
					playlistActivity.playlistFragment = new PlaylistFragment(playlistUrl, "m3u");
					FragmentManager fragmentManager = playlistActivity.getSupportFragmentManager();
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					transaction.add(Id.fragment_container, playlistActivity.playlistFragment);
					transaction.commit();
					playlistActivity.binding.addButton.setVisibility(FloatingActionButton.GONE);
					playlistActivity.binding.listLayout.setVisibility(LinearLayout.GONE);
					playlistActivity.binding.fragmentContainer.setVisibility(FragmentContainerView.VISIBLE);
				}
			}
		}
	}
}
