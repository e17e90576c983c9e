/*
 * Lists playlist categories as cards and marks one selected position with a fixed highlight
 * colour. Clicks go through DispatchClickListener kind 0, which calls selectCategory and then
 * showSelectedChannels. showSelectedChannels passes the chosen category's name, url and type to a
 * ChannelsFragment held by the CategoriesFragment. It creates that fragment on first use, and on
 * later picks it reloads the existing one. When the fragment has a channels host, it also switches
 * the TvActivity from the categories screen to the channels screen.
 */
package app.playlist.ui;

import recycler.BaseListAdapter;
import recycler.ItemHolder;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.asha.ott.tv.TvActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import app.tv.events.CategoriesFragment;
import app.tv.events.ChannelsFragment;
import listeners.NavigationHandler;
import androidx.core.content.ContextCompat;
import model.CategoryItem;
import res.ColorRes;
import res.Id;
import res.Layout;
import res.Drawable;
import storage.FavoriteStore;
import viewmodels.ChannelsViewModel;

public final class CategoryAdapter extends BaseListAdapter
{
	/**
	 * A private copy of the list given to the constructor, so setItems can clear and refill it
	 * without touching the caller's list.
	 */
	public final ArrayList<CategoryItem> items;
	public final CategoriesFragment fragment;
	/**
	 * The index of the highlighted card. It starts at 0, so the first category looks selected
	 * before any click, and -1 makes showSelectedChannels do nothing.
	 */
	public int selectedPosition = 0;

	public CategoryAdapter(ArrayList<CategoryItem> categories, CategoriesFragment fragment)
	{
		this.items = new ArrayList<>(categories);
		this.fragment = fragment;
	}

	@Override
	public final void onBindViewHolder(ItemHolder holder, int position)
	{
		CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
		CategoryItem category = items.get(position);
		// The selected row is worked out at bind time, so a row only changes its look when it is
		// rebound, which is why selectCategory notifies both the old row and the new one.
		boolean isSelected = position == selectedPosition;
		viewHolder.title.setText(category.name);
		viewHolder.title.setSelected(true);
		View itemView = viewHolder.itemView;
		// If the category image fails to load, the app icon is shown in its place.
		RequestBuilder glideRequest = (RequestBuilder) Glide.with(itemView.getContext()).load(category.imageUrl)
			.error(Drawable.icon);
		glideRequest.into(viewHolder.icon);

		if (isSelected)
		{
			viewHolder.card.setStrokeColor(-65536);
			viewHolder.card.setBackgroundTintList(ColorStateList.valueOf(-65536));
		}
		else
		{
			viewHolder.card.setStrokeColor(ContextCompat.getColor(itemView.getContext(), ColorRes.stroke_color));
			viewHolder.card.setBackgroundTintList(
				ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), ColorRes.event_background)));
		}

		// A new listener is set on every bind. It holds the view holder rather than the position
		// and reads the holder's adapter position at click time, so a rebound or moved row still
		// reports its current index.
		itemView.setOnClickListener(new DispatchClickListener(this, 0, viewHolder));
	}

	@Override
	public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// The child views are looked up once per holder here, so binding only sets values on the
		// stored references.
		View v = LayoutInflater.from(parent.getContext()).inflate(Layout.item_category, parent, false);
		CategoryViewHolder viewHolder = new CategoryViewHolder(v);
		viewHolder.card = v.findViewById(Id.category_card);
		viewHolder.title = v.findViewById(Id.category_text_view);
		viewHolder.icon = v.findViewById(Id.category_img);
		return viewHolder;
	}

	@Override
	public final int getItemCount()
	{
		return items.size();
	}

	public final void showSelectedChannels()
	{
		// Guards the -1 "no selection" value. Every other value must be a valid index into items.
		if (selectedPosition == -1) return;
		CategoryItem category = items.get(selectedPosition);
		CategoriesFragment categoriesFragment = fragment;
		String categoryName = category.name;
		String channelUrl = category.url;
		String channelType = category.type;
		String channelName = categoryName;
		// The category type must be non-null, or this equals call throws. For "custom" the stored
		// url is appended to the base url kept by FavoriteStore, so a category url "/news" becomes
		// that base followed by "/news".
		if (channelType.equals("custom"))
		{
			// Custom categories store a path relative to the configured base
			channelUrl = FavoriteStore.getBaseUrl(categoriesFragment.getContext()) + category.url;
		}
		ChannelsFragment channelsFragment = categoriesFragment.channelsFragment;
		// The first pick creates the fragment, and later picks reuse it through loadChannels
		// instead of adding a second fragment to the container.
		if (channelsFragment == null)
		{
			// The new fragment is built with no arguments, so title, url and type are placed in
			// the fragment's channelsViewModel before it is added.
			ChannelsViewModel channelsViewModel = categoriesFragment.channelsViewModel;
			channelsViewModel.title = channelName;
			channelsViewModel.url = channelUrl;
			channelsViewModel.type = channelType;
			categoriesFragment.channelsFragment = new ChannelsFragment();
			FragmentManager fragmentManager = ((FragmentActivity) categoriesFragment.requireContext()).getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(Id.channels_fragment_container, categoriesFragment.channelsFragment);
			transaction.commit();
		}
		else
		{
			channelsFragment.loadChannels(categoryName, channelUrl, channelType);
		}

		// The screen switch runs on both paths, after the fragment is created or reloaded. It
		// points every TvActivity fragment reference at the channels fragment and hides the top
		// bar, events and categories while showing the channels container.
		NavigationHandler channelsHost = categoriesFragment.channelsHost;
		if (channelsHost != null)
		{
			ChannelsFragment fragment = categoriesFragment.channelsFragment;
			TvActivity tvActivity = channelsHost.activity;
			tvActivity.channelsVisible = true;
			tvActivity.activeFragment = fragment;
			tvActivity.lastFragment = fragment;
			tvActivity.channelsFragment = fragment;
			tvActivity.topBinding.root.setVisibility(LinearLayout.GONE);
			tvActivity.mainBinding.eventsContainer.setVisibility(FragmentContainerView.GONE);
			tvActivity.mainBinding.categoriesContainer.setVisibility(FragmentContainerView.GONE);
			tvActivity.mainBinding.channelsContainer.setVisibility(FragmentContainerView.VISIBLE);
		}
	}

	public final void setItems(List<CategoryItem> list)
	{
		items.clear();
		items.addAll(list);
		// The selection resets to the first row on every refill, and notifyDataSetChanged redraws
		// all rows because positions may no longer match.
		selectedPosition = 0;
		notifyDataSetChanged();
	}

	public final void selectCategory(int position)
	{
		// Picking the row that is already selected returns without redrawing. For example, moving
		// from 2 to 5 redraws only rows 2 and 5: row 2 loses the highlight and row 5 gains it.
		if (selectedPosition == position)
		{
			return;
		}
		int previousSelectedPosition = selectedPosition;
		selectedPosition = position;
		notifyItemChanged(previousSelectedPosition);
		notifyItemChanged(selectedPosition);
	}
}
