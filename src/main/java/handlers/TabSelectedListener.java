package handlers;

import com.example.djmusicplayer.activity.AddSongActivity;
import com.google.android.material.tabs.TabLayout;

import app.ads.AdManager;

/**
 * Turns the picker's pager to the tapped tab and keeps that page under LAST_PAGE, where
 * AddSongActivity reopens.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final AddSongActivity activity;

    public TabSelectedListener(AddSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
        AdManager.putPrefIntValue(activity, tab.getPosition(), "LAST_PAGE");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
