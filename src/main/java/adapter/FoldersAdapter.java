/*
 * Lists folders in a RecyclerView, with a native ad row at each null entry. The constructor sets
 * only the activity. The folders list is assigned later through the public field, and until then
 * getItemCount reports zero so no row is requested. Folder rows show the name and a singular or
 * plural song count. A click builds a FolderActivity intent carrying a folder and hands it to
 * AdManager.showFullscreenAd.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import app.library.ListItemListener;

import com.example.djmusicplayer.song_library.activity.FolderActivity;
import com.gama.djmixer.musicmixer.player.R;

import model.Folder;

import java.util.ArrayList;

public final class FoldersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<Folder> folders;
    /**
     * FolderClickListener declares no methods, and the click handler casts this field to
     * ListItemListener to reach its fragment, so it must hold a ListItemListener when a row is
     * clicked.
     */
    public FolderClickListener listener;

    public interface FolderClickListener {
    }

    public FoldersAdapter(FragmentActivity activity) {
        this.activity = activity;
    }



    public int getItemCount() {
        ArrayList<Folder> arrayList = this.folders;
        // Null until the folders field is assigned; reporting zero rows keeps getItemViewType and
        // binding from reading the absent list.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    // null entries mark native ad slots
    public int getItemViewType(int i) {
        if (this.folders.get(i) == null) {
            return 1;
        }
        return 0;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            return new AdViewHolder(
                    LayoutInflater.from(activity).inflate(R.layout.native_ad_list_item, viewGroup, false));
        }
        return new FolderViewHolder(LayoutInflater.from(activity).inflate(R.layout.song_folders_list_item, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if (getItemViewType(i) == 1) {

        } else {
            FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
            folderViewHolder.folderName.setText(folders.get(i).name);
            // For example, 1 song gives "1 Song", while 0 gives "0 Songs" and 5 gives "5 Songs";
            // each bound folder needs a non-null songs list.
            if (folders.get(i).songs.size() == 1) {
                folderViewHolder.songCount.setText(folders.get(i).songs.size() + " Song");
            } else {
                folderViewHolder.songCount.setText(folders.get(i).songs.size() + " Songs");
            }
            folderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FolderClickListener folderClickListener = listener;
                    ListItemListener itemListener = (ListItemListener) folderClickListener;
                    Intent intent = new Intent(itemListener.fragment.getActivity(), FolderActivity.class);
                    // The extra is taken from the fragment's own folders list at the bound
                    // position, not from this adapter's list, so both lists must hold the same
                    // folder at each position.
                    intent.putExtra("folder", itemListener.fragment.folders.get(i));
                    AdManager.showFullscreenAd(itemListener.fragment.getActivity(), intent);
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
                // Unless the config flag trims to exactly "1", the native ad view is loaded; null
                // config, null or blank flag all fall here.
                AdManager.loadNativeAdView(activity, adContainer, "SMALL", false);
            } else {
                AdManager.loadNativeBanner(activity, adContainer, "SMALL", false);
            }
        }
    }


    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView folderName;
        ImageView moreButton;
        public TextView songCount;

        public FolderViewHolder(View view) {
            super(view);
            folderName = (TextView) view.findViewById(R.id.tv_folder_name);
            songCount = (TextView) view.findViewById(R.id.tv_total_songs);
            moreButton = (ImageView) view.findViewById(R.id.iv_more);
        }
    }
}
