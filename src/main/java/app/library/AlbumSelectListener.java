/*
 * Opens AlbumsActivity for a tapped album. The intent goes through AdManager.showFullscreenAd
 * instead of being started directly.
 */
package app.library;

import android.content.Intent;

import app.ads.AdManager;

import com.example.djmusicplayer.song_library.activity.AlbumsActivity;

import listeners.ItemClickListener;

public final class AlbumSelectListener implements ItemClickListener {
    public final AlbumsFragment fragment;

    public AlbumSelectListener(AlbumsFragment albumsFragment) {
        this.fragment = albumsFragment;
    }

    @Override
    public final void onItemClick(long id) {
        Intent showAlbumSection = new Intent(this.fragment.getActivity(), AlbumsActivity.class);
        showAlbumSection.putExtra("selectedAlbumId", id);
        showAlbumSection.putExtra("START_ACTIVITY_RESULT", true);
        showAlbumSection.putExtra("START_ACTIVITY_RESULT_CODE", 11);
        // The intent carries the album id under selectedAlbumId, plus a true START_ACTIVITY_RESULT
        // flag and code 11.
        AdManager.showFullscreenAd(this.fragment.getActivity(), showAlbumSection);
    }
}
