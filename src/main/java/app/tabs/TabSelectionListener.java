package app.tabs;

import com.google.android.material.tabs.TabLayout;

import app.fragments.PlaylistFragment;

/** The channel list's group tabs: a tab shows its group's channels, "All" shows every channel. */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final PlaylistFragment fragment;

    public TabSelectionListener(int kind, PlaylistFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.showGroup(String.valueOf(tab.getText()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
