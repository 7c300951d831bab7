/*
 * Keeps a MusicDiscActivity's list in step with its pager: the selected page index becomes both
 * the activity's position and the list adapter's highlighted row.
 */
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
     * Sets the activity's position and the adapter's highlighted index to the page, then redraws
     * the list.
     */
    @Override
    public final void onPageSelected(int position) {
        MusicDiscActivity musicDiscActivity = this.activity;
        musicDiscActivity.position = position;
        DiscListAdapter discListAdapter = musicDiscActivity.discListAdapter;
        // Pages and list rows share one numbering, so selecting page 2 highlights row 2.
        discListAdapter.selectedIndex = position;
        discListAdapter.notifyDataSetChanged();
    }
}
