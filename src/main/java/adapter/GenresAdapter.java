/*
 * Lists genres in a RecyclerView and shows a native ad row wherever the list holds null. Ad rows
 * always use one layout, while genre rows use a landscape or portrait layout picked from the
 * stored instrument preference. A genre row shows its name and formatted song count. A click packs
 * the genre into a GenresActivity intent with a result flag and code, then hands it to
 * AdManager.showFullscreenAd.
 */
package adapter;

import util.MediaUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import app.library.GenreAdapterListener;

import com.example.djmusicplayer.song_library.activity.GenresActivity;
import com.gama.djmixer.musicmixer.player.R;

import model.Genre;

import java.util.ArrayList;

public final class GenresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Genre> genres;
    public Activity activity;
    /**
     * GenreClickListener has no methods, and the click handler casts this field to
     * GenreAdapterListener to reach its fragment, so it must hold that type before a row is
     * clicked.
     */
    public GenreClickListener listener;
    public interface GenreClickListener {}
    public GenresAdapter(FragmentActivity activity, ArrayList<Genre> genres) {
        this.activity = activity;
        this.genres = genres;
    }

    public int getItemCount() {
        // Not null-checked, so the genres list given to the constructor must not be null.
        return this.genres.size();
    }

    // null entries mark native ad slots
    public int getItemViewType(int i) {
        if (this.genres.get(i) == null) {
            return 1;
        }
        return 0;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            return new AdViewHolder(
                    LayoutInflater.from(activity).inflate(R.layout.native_ad_list_item, viewGroup, false));
        }

        // Read at each genre holder creation: the default or a stored "DJ_MIXER" selects the
        // landscape row, and any other value selects the portrait one.
        String instrument_type= AdManager.getPrefString(activity,"INSTRUMENT_TYPE", "DJ_MIXER");
        if (instrument_type.equals("DJ_MIXER")){
            return new GenreViewHolder(LayoutInflater.from(activity).inflate(R.layout.landscape_genres_list_item, viewGroup, false));
        }else {
            return new GenreViewHolder(LayoutInflater.from(activity).inflate(R.layout.portrait_genres_list_item, viewGroup, false));
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // Ad rows bind nothing because the AdViewHolder constructor already loaded their ad.
        if (getItemViewType(i) == 1) {

        } else {
            GenreViewHolder genreViewHolder = (GenreViewHolder) holder;
            genreViewHolder.genreName.setText(genres.get(i).name);
            // Shows the genre's stored songCount field through MediaUtils.formatSongCount rather
            // than counting songs here.
            genreViewHolder.genreInfo.setText(MediaUtils.formatSongCount(genres.get(i).songCount));
            genreViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GenreClickListener genreClickListener = listener;
                    // Read at click time from the position captured when this row was bound.
                    Genre genre = genres.get(i);
                    GenreAdapterListener genreListener = (GenreAdapterListener) genreClickListener;
                    Intent intent = new Intent(genreListener.fragment.getActivity(), GenresActivity.class);
                    intent.putExtra("genres", genre);
                    // These two extras travel with the genre, and this adapter never reads them
                    // back.
                    intent.putExtra("START_ACTIVITY_RESULT", true);
                    intent.putExtra("START_ACTIVITY_RESULT_CODE", 11);
                    AdManager.showFullscreenAd(genreListener.fragment.getActivity(), intent);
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
                // Falls back to the native ad view unless config exists and its trimmed flag is
                // "1", as in " 1 ".
                AdManager.loadNativeAdView(activity, adContainer, "SMALL", false);
            } else {
                AdManager.loadNativeBanner(activity, adContainer, "SMALL", false);
            }
        }
    }




    public final class GenreViewHolder extends RecyclerView.ViewHolder {
        public TextView genreInfo;
        public TextView genreName;

        public GenreViewHolder(View view) {
            super(view);
            genreName = (TextView) view.findViewById(R.id.tv_genres_name);
            genreInfo = (TextView) view.findViewById(R.id.tv_genres_info);
        }
    }
}
