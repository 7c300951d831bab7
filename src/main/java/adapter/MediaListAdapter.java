/*
 * Feeds a RecyclerView from a list of SongItem in which null entries stand for ad slots, so each
 * position is either a song row or an ad row. When a holder is created, the stored INSTRUMENT_TYPE
 * preference picks landscape or portrait layouts. Ad holders start loading their ad in their own
 * constructor. Binding fills a song row's thumbnail, title, subtitle and duration, and wires two
 * taps. Each tap is routed by category either to the listener or to the host activity, cast to the
 * type that matches that category, so the activity and listener must fit the category before any
 * tap.
 */
package adapter;

import util.MediaUtils;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.djmusicplayer.song_library.activity.AlbumsActivity;
import com.example.djmusicplayer.song_library.activity.ArtistActivity;
import com.example.djmusicplayer.song_library.activity.FolderActivity;
import com.example.djmusicplayer.song_library.activity.GenresActivity;
import com.example.djmusicplayer.song_library.activity.PlaylistActivity;
import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdSettings;
import app.ads.AdManager;
import model.SongItem;

import java.util.ArrayList;

public final class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Serves as the context for inflating and for Glide, and is also the tap target after a cast
     * chosen by category.
     */
    public Activity activity;
    /**
     * Null entries are ad slots, and they still count toward getItemCount.
     */
    public ArrayList<SongItem> items;
    /**
     * Used only when category is "favorite" or "songs", so in those cases it must be set before a
     * row is tapped.
     */
    public MediaActionListener listener;
    /**
     * Must not be null, since it is compared with equals during binding and on taps. "artists"
     * shows the artist on the second line and any other value shows the album; a value with no
     * case makes both taps do nothing.
     */
    public String category;

    public interface MediaActionListener {
        /**
         * From this adapter actionType is "more" for the more button and "play" for a tap on the
         * whole row.
         */
        void onItemAction(int position, View sourceView, String actionType);
    }

    public MediaListAdapter(Activity activity, ArrayList<SongItem> songs, String category) {
        this.activity = activity;
        this.items = songs;
        this.category = category;
    }

    /**
     * Returns 1 for an ad slot and 0 for a song; onCreateViewHolder and onBindViewHolder branch on
     * these same two codes.
     */
    @Override
    public int getItemViewType(int position) {
        // A null entry marks a native ad slot.
        if (items.get(position) == null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The preference is read again for every new holder, and when it is unset the default
        // "DJ_MIXER" picks the landscape layouts.
        String option = AdManager.getPrefString(activity, "INSTRUMENT_TYPE", "DJ_MIXER");
        if (option.equals("DJ_MIXER")) {
            if (viewType == 1) {
                View view = LayoutInflater.from(activity).inflate(R.layout.landscape_native_ad_list_item, parent, false);
                return new SongAdViewHolder(view);
            } else {
                View view = LayoutInflater.from(activity).inflate(R.layout.landscape_songs_list_item, parent, false);
                return new MediaViewHolder(view);
            }
        } else {
            if (viewType == 1) {
                View view = LayoutInflater.from(activity).inflate(R.layout.native_ad_list_item, parent, false);
                return new SongAdViewHolder(view);
            } else {
                View view = LayoutInflater.from(activity).inflate(R.layout.portrait_songs_list_item, parent, false);
                return new MediaViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows need nothing bound here because SongAdViewHolder already started its ad load
        // when it was built.
        if (getItemViewType(position) == 1) {
            SongAdViewHolder songAdViewHolder = (SongAdViewHolder) holder;
        } else {
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            // The song's file path is turned into a Uri, and Glide loads the thumbnail from it,
            // showing ic_songs_thumb until the image arrives or if it fails.
            Uri songUri = MediaUtils.toUri(items.get(position).path);

            Glide.with(activity).load(songUri).placeholder(
                            R.drawable.ic_songs_thumb)
                    .into(mediaViewHolder.thumb);

            mediaViewHolder.title.setText(items.get(position).title);

            if (category.equals("artists")) {
                (mediaViewHolder.artist).setText(items.get(position).artist);
            } else {
                (mediaViewHolder.artist).setText(items.get(position).album);
            }
            (mediaViewHolder.duration).setText(MediaUtils.formatDuration(items.get(position).duration));

            mediaViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String localAction="more";
                    // "favorite" falls through to "songs", so both go to the listener; each other
                    // case casts the activity, which throws ClassCastException if the host is a
                    // different type.
                    switch(category) {
                        case "favorite":
                        case "songs":
                            listener.onItemAction(position, v, localAction);
                            break;
                        case "folders":
                            ((FolderActivity)activity).handleItemClick(position, v, localAction);
                            break;
                        case "artists":
                            ((ArtistActivity)activity).handleItemClick(position, v, localAction);
                            break;
                        case "genres":
                            ((GenresActivity)activity).handleItemClick(position, v, localAction);
                            break;
                        case "albums":
                            ((AlbumsActivity)activity).handleItemClick(position, v, localAction);
                            break;
                        // PlaylistActivity is reached through onItemAction, not handleItemClick as
                        // the other activities are.
                        case "playlists":
                            ((PlaylistActivity)activity).onItemAction(position, v, localAction);
                            break;
                    }
                }
            });

            // Uses the same routing table as the more button, but sends "play".
            mediaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String localAction="play";
                    switch(category) {
                        case "favorite":
                        case "songs":
                            listener.onItemAction(position, v, localAction);
                            break;
                        case "folders":
                            ((FolderActivity)activity).handleItemClick(position, v, localAction);
                            break;
                        case "artists":
                            ((ArtistActivity)activity).handleItemClick(position, v, localAction);
                            break;
                        case "genres":
                            ((GenresActivity)activity).handleItemClick(position, v, localAction);
                            break;
                        case "albums":
                            ((AlbumsActivity)activity).handleItemClick(position, v, localAction);
                            break;
                        case "playlists":
                            ((PlaylistActivity)activity).onItemAction(position, v, localAction);
                            break;
                    }
                    // Runs after every routed row tap, whichever branch ran, so all visible rows
                    // are bound again.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up its child views once so that binding only sets values on them.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb, moreButton;
        public TextView title, artist, duration;

        public MediaViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_song_thumb);
            title = itemView.findViewById(R.id.tv_song_name);
            artist = itemView.findViewById(R.id.tv_song_artist_name);
            duration = itemView.findViewById(R.id.tv_song_duration);
            moreButton = (ImageView) itemView.findViewById(R.id.iv_more);
        }
    }

    public final class SongAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Container that the ad loader fills.
         */
        public LinearLayout adLayout;

        /**
         * Runs once per created holder, so each new ad row starts its own ad load. bannerFlag
         * equal to "1" after trimming spaces picks loadNativeBanner. A missing config, a blank
         * value or any other value falls through to loadNativeAdView.
         */
        public SongAdViewHolder(View itemView) {
            super(itemView);
            adLayout = itemView.findViewById(R.id.adsLayout);
            // Reads the shared static config when the holder is built, so later config changes do
            // not affect rows that already exist.
            AdSettings config = AdManager.config;
            if (config != null) {
                String bannerFlag = config.bannerFlag;
                // For example, " 1 " trims to "1" and takes the banner path, while "0" or "" falls
                // through to loadNativeAdView below.
                if (bannerFlag != null && bannerFlag.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1")) {
                    AdManager.loadNativeBanner(activity, adLayout, "SMALL", false);
                    return;
                }
            }
            AdManager.loadNativeAdView(activity, adLayout, "SMALL", false);
        }
    }
}
