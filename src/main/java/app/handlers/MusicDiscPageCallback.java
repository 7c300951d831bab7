package app.handlers;

import androidx.viewpager2.widget.ViewPager2;

import com.example.djmusicplayer.activity.MusicDiscActivity;

import app.ui.lists.DiscListAdapter;

public final class MusicDiscPageCallback extends ViewPager2.OnPageChangeCallback {
    public final MusicDiscActivity activity;

    public MusicDiscPageCallback(MusicDiscActivity musicDiscActivity) {
        this.activity = musicDiscActivity;
    }

    /**
     * Sets the activity's selectedTheme and the adapter's highlighted index to page i, then
     * redraws the list.
     */
    @Override
    public final void c(int i) {
        MusicDiscActivity musicDiscActivity = this.activity;
        musicDiscActivity.selectedTheme = i;
        DiscListAdapter discListAdapter = musicDiscActivity.adapter;
        discListAdapter.selectedIndex = i;
        discListAdapter.notifyDataSetChanged();
    }
}
