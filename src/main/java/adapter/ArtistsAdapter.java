/*
 * Lists artists in a RecyclerView and turns each null entry into a native ad row. The stored
 * instrument preference decides both layouts here: "DJ_MIXER" gives landscape ad and artist rows,
 * and any other value gives the portrait ones. Artist rows show the cover of the album returned by
 * getAlbum and the artist name. A click reports the artist id to itemClickListener, so that
 * listener must be set before rows are clicked.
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

import model.Artist;

import java.util.ArrayList;

public final class ArtistsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Artist> artists;
    public Activity activity;
    public ItemClickListener itemClickListener;

    /**
     * The list is taken unchecked, so every non-null entry must be an Artist for getItemViewType
     * and binding to work.
     */
    public ArtistsAdapter(FragmentActivity activity, ArrayList arrayList) {
        this.activity = activity;
        this.artists = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.artists.size();
    }

    // null entries mark native ad slots
    public int getItemViewType(int i) {
        if (this.artists.get(i) == null) {
            return 1;
        }
        return 0;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Read at each holder creation, before the view type is checked, so a changed preference
        // only affects rows created afterwards.
        String instrument_type= AdManager.getPrefString(activity,"INSTRUMENT_TYPE", "DJ_MIXER");

        if (instrument_type.equals("DJ_MIXER")) {
            if (i == 1) {
                return new AdViewHolder(
                        LayoutInflater.from(activity).inflate(R.layout.landscape_native_ad_list_item, viewGroup, false));
            }
            return new ArtistViewHolder(LayoutInflater.from(activity).inflate(R.layout.landscape_artists_list_item, viewGroup, false));


        } else {
            if (i == 1) {
                return new AdViewHolder(
                        LayoutInflater.from(activity).inflate(R.layout.native_ad_list_item, viewGroup, false));
            }
            return new ArtistViewHolder(LayoutInflater.from(activity).inflate(R.layout.portrait_artists_list_item, viewGroup, false));
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // Ad rows have nothing to bind because their ad was loaded when the AdViewHolder was
        // built.
        if (getItemViewType(i) == 1) {

        } else {
            ArtistViewHolder artistViewHolder = (ArtistViewHolder) holder;
            // The thumbnail comes from the album that getAlbum returns, so a bound artist needs a
            // non-null album with info.
            Uri uri = MediaUtils.getAlbumArtUri(artists.get(i).getAlbum().getInfo().albumId);
            Glide.with(activity).load(uri).placeholder(R.drawable.ic_songs_thumb).into(artistViewHolder.thumb);
            artistViewHolder.artistName.setText(artists.get(i).getArtistName());
            artistViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The artist id is read from the album info at click time, at the position
                    // captured when the row was bound.
                    itemClickListener.onItemClick(artists.get(i).getAlbum().getInfo().artistId);
                }
            });
        }
    }

    public final class AdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;

        public AdViewHolder(View view) {
            super(view);
            adContainer = (LinearLayout) view.findViewById(R.id.adsLayout);
            // a banner flag of "1" selects the native banner
            if (AdManager.config == null || AdManager.config.bannerFlag == null || AdManager.config.bannerFlag.trim().length() <= 0 || !(AdManager.config.bannerFlag.trim().equals("1"))) {
                // A missing config, a null, blank or non-"1" flag lands here; a flag of " 1 "
                // trims to "1" and loads the native banner instead.
                AdManager.loadNativeAdView(activity, adContainer, "SMALL", false);
            } else {
                AdManager.loadNativeBanner(activity, adContainer, "SMALL", false);
            }
        }
    }

    public final class ArtistViewHolder extends RecyclerView.ViewHolder {
        public TextView artistName;
        public ImageView thumb;

        public ArtistViewHolder(View view) {
            super(view);
            thumb = (ImageView) view.findViewById(R.id.iv_artists_thumb);
            artistName = (TextView) view.findViewById(R.id.tv_artists_name);
        }
    }
}
