package app.tabs;

import androidx.fragment.app.Fragment;

import com.asha.ott.SplashActivity;
import com.google.android.material.tabs.TabLayout;

import app.fragments.PlaylistFragment;

/**
 * Tab rows by kind: 0 is the phone start's screens (a SplashActivity), 2 a channel list's groups
 * (a PlaylistFragment: a tab shows its group's channels, "All" shows every channel).
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Object target;

    public TabSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (kind == 2) {
            ((PlaylistFragment) target).showGroup(String.valueOf(tab.getText()));
            return;
        }
        SplashActivity host = (SplashActivity) target;
        Fragment[] screens = {host.eventFragment, host.favoriteFragment, host.moreFragment, host.notificationFragment};
        host.showScreen(screens[tab.getPosition()]);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
