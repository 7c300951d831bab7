/*
 * Shows a list of albums in a RecyclerView, where each null entry in the list becomes a native ad
 * row instead of an album row. getItemViewType picks the row type from the entry.
 * onCreateViewHolder inflates the ad layout or one of two album layouts, chosen by a stored
 * preference. onBindViewHolder fills album rows with cover art, name and song count. Clicks on
 * album rows report the album id to itemClickListener, which must be assigned before any row is
 * clicked because the constructor leaves it null.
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.bumptech.glide.Glide;
import com.gama.djmixer.musicmixer.player.R;

import listeners.ItemClickListener;

import model.Album;
import model.SongItem;

import java.util.ArrayList;

public final class AlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself, not a copy, so entries added or removed there appear here once the
     * adapter is notified.
     */
    public ArrayList<Album> albums;
    public Activity activity;
    public ItemClickListener itemClickListener;

    public AlbumsAdapter(FragmentActivity activity, ArrayList<Album> albums) {
        this.albums = albums;
        this.activity = activity;
    }


    // null entries mark native ad slots
    public int getItemViewType(int i) {
        if (this.albums.get(i) == null) {
            return 1;
        }
        return 0;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 1 comes from a null entry, and the ad layout is used whatever the instrument
        // preference holds.
        if (i == 1) {
            return new AdViewHolder(
                    LayoutInflater.from(activity).inflate(R.layout.native_ad_list_item, viewGroup, false));
        }



        // Read on each holder creation: the default or a stored "DJ_MIXER" gives the landscape
        // row, and any other value gives the portrait row.
        String instrument_type= AdManager.getPrefString(activity,"INSTRUMENT_TYPE", "DJ_MIXER");
        if(instrument_type.equals("DJ_MIXER")){
            return new AlbumViewHolder(LayoutInflater.from(activity).inflate(R.layout.landscape_albums_list_item, viewGroup, false));

        }else {
            return new AlbumViewHolder(LayoutInflater.from(activity).inflate(R.layout.portrait_albums_list_item, viewGroup, false));
        }
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        // Ad rows bind nothing here because their ad is loaded once in the AdViewHolder
        // constructor, so a recycled ad holder keeps the ad it first loaded.
        if (getItemViewType(i) == 1) {

        } else {
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
            Uri uri = MediaUtils.getAlbumArtUri(albums.get(i).getInfo().albumId);
            Glide.with(activity).load(uri).placeholder(R.drawable.ic_album_thumb).into(albumViewHolder.thumb);
            albumViewHolder.albumName.setText(albums.get(i).getInfo().albumName);
            TextView songCount = albumViewHolder.songCount;
            StringBuilder sb = new StringBuilder();
            sb.append("");
            ArrayList<SongItem> arrayList = albums.get(i).songs;
            // A null song list leaves the text empty; otherwise the count is formatted by
            // MediaUtils.formatSongCount and joined to an empty first part by MediaUtils.concat.
            sb.append(arrayList != null ? MediaUtils.concat("", MediaUtils.formatSongCount(arrayList.size())) : "");
            songCount.setText(sb.toString());
            albumViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Uses the position captured when the row was bound, and reads that album's id
                    // only when the click happens.
                    itemClickListener.onItemClick(albums.get(i).getInfo().albumId);
                }
            });
        }

    }

    public final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView albumName, songCount;

        public AlbumViewHolder(View view) {
            super(view);
            thumb = (ImageView) view.findViewById(R.id.iv_album_thumb);
            albumName = (TextView) view.findViewById(R.id.tv_album_name);
            songCount = (TextView) view.findViewById(R.id.tv_total_songs);
        }
    }

    public final class AdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;

        public AdViewHolder(View view) {
            super(view);
            adContainer = (LinearLayout)view.findViewById(R.id.adsLayout);
            // a banner flag of "1" selects the native banner
            if (AdManager.config == null || AdManager.config.bannerFlag == null || AdManager.config.bannerFlag.trim().length() <= 0 || !(AdManager.config.bannerFlag.trim().equals("1"))) {
                // A missing config, a null or blank flag, or any other value such as "2" loads the
                // native ad view; a flag of " 1 " trims to "1" and takes the banner branch.
                AdManager.loadNativeAdView(activity, adContainer, "SMALL", false);
            } else {
                AdManager.loadNativeBanner(activity, adContainer, "SMALL", false);
            }
        }

}
}
