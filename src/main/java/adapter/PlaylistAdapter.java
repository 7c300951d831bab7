/*
 * Lists playlists in a RecyclerView, with null entries as ad slots, choosing landscape or portrait
 * layouts from the INSTRUMENT_TYPE preference in the same way as the song list. Ad holders load
 * their ad while they are being built. Each bound playlist row shows the playlist's name and a
 * song count, which it gets by loading that playlist's songs through SongLoader. Both the row tap
 * and the more button go to the listener with the row position and an action string.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdSettings;
import app.ads.AdManager;
import loader.SongLoader;
import model.PlaylistItem;

import java.util.ArrayList;

public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Null entries are ad slots and are included in getItemCount.
     */
    public ArrayList<PlaylistItem> playlists;
    /**
     * Receives the row taps, so it must be set before a row is clicked.
     */
    public PlaylistActionListener listener;

    public interface PlaylistActionListener {
        void onItemAction(int position, View view, String action);
    }

    /**
     * Takes a FragmentActivity but stores it as a plain Activity, which is all that inflating and
     * the ad calls need.
     */
    public PlaylistAdapter(FragmentActivity activity, ArrayList<PlaylistItem> playlists) {
        this.activity = activity;
        this.playlists = playlists;
    }

    /**
     * Code 1 means an ad row and 0 means a playlist row; the other methods branch on these values.
     */
    @Override
    public int getItemViewType(int position) {
        // A null entry marks a native ad slot.
        if ((playlists.get(position)) == null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Re-read for each holder, with "DJ_MIXER" as the default that picks the landscape
        // layouts.
        String option = AdManager.getPrefString(activity, "INSTRUMENT_TYPE", "DJ_MIXER");
        if (option.equals("DJ_MIXER")) {
            if (viewType == 1) {
                View view = LayoutInflater.from(activity).inflate(R.layout.landscape_native_ad_list_item, parent, false);
                return new PlaylistAdViewHolder(view);
            } else {
                View view = LayoutInflater.from(activity).inflate(R.layout.landscape_playlists_list_item, parent, false);
                return new PlaylistViewHolder(view);
            }
        } else {
            if (viewType == 1) {
                View view = LayoutInflater.from(activity).inflate(R.layout.native_ad_list_item, parent, false);
                return new PlaylistAdViewHolder(view);
            } else {
                View view = LayoutInflater.from(activity).inflate(R.layout.portrait_playlists_list_item, parent, false);
                return new PlaylistViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows are left as they are, because the constructor has already requested their ad.
        if (getItemViewType(position) == 1) {
            PlaylistAdViewHolder playlistAdViewHolder = (PlaylistAdViewHolder) holder;
        } else {
            PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
            playlistViewHolder.name.setText(playlists.get(position).name);

            // The playlist's songs are fetched by id on every bind, and only the size of the
            // result is used.
            ArrayList songItems = SongLoader.getPlaylistSongs(playlists.get(position).id,
                    activity);

            // The word is singular only for exactly one song: 1 gives "1 Song", while 0 gives "0
            // Songs" and 3 gives "3 Songs".
            if (songItems.size() == 1) {
                (playlistViewHolder.songCount).setText(songItems.size() + " Song");
            } else {
                (playlistViewHolder.songCount).setText(songItems.size() + " Songs");
            }

            playlistViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap sends "next" and the more button sends "more", both with the same
                    // position.
                    listener.onItemAction(position, v, "next");
                }
            });

            playlistViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemAction(position, v, "more");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    /**
     * Caches the name, count and more-button views for binding.
     */
    public final class PlaylistViewHolder extends RecyclerView.ViewHolder {

        public ImageView moreButton;
        public TextView name, songCount;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_playlist_name);
            songCount = itemView.findViewById(R.id.tv_total_songs);
            moreButton = itemView.findViewById(R.id.iv_more);
        }
    }

    public final class PlaylistAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * The layout that receives the loaded ad.
         */
        public LinearLayout adLayout;

        /**
         * Loads the ad as soon as the holder is built. bannerFlag "1", trimmed, selects the
         * native banner, and anything else, including a missing config, uses the default
         * loader.
         */
        public PlaylistAdViewHolder(View itemView) {
            super(itemView);
            adLayout = itemView.findViewById(R.id.adsLayout);
            AdSettings config = AdManager.config;
            if (config != null) {
                String bannerFlag = config.bannerFlag;
                if (bannerFlag != null && bannerFlag.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1")) {
                    AdManager.loadNativeBanner(activity, adLayout, "SMALL", false);
                    return;
                }
            }
            AdManager.loadNativeAdView(activity, adLayout, "SMALL", false);
        }
    }
}
