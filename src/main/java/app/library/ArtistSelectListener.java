/*
 * Opens ArtistActivity for a tapped artist. The intent goes through AdManager.showFullscreenAd
 * rather than being started directly.
 */
package app.library;

import android.content.Intent;

import app.ads.AdManager;

import com.example.djmusicplayer.song_library.activity.ArtistActivity;

import listeners.ItemClickListener;

public final class ArtistSelectListener implements ItemClickListener {
    public final ArtistsFragment fragment;

    public ArtistSelectListener(ArtistsFragment artistsFragment) {
        this.fragment = artistsFragment;
    }

    @Override
    public final void onItemClick(long id) {
        Intent showArtistSection = new Intent(this.fragment.getActivity(), ArtistActivity.class);
        showArtistSection.putExtra("selectedArtistId", id);
        showArtistSection.putExtra("START_ACTIVITY_RESULT", true);
        showArtistSection.putExtra("START_ACTIVITY_RESULT_CODE", 11);
        // The intent carries the artist id under selectedArtistId, plus a true
        // START_ACTIVITY_RESULT flag and code 11.
        AdManager.showFullscreenAd(this.fragment.getActivity(), showArtistSection);
    }
}
