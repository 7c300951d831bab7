/*
 * Fills a RecyclerView with one disc image for each drawable id in thumbs, and shows a selection
 * overlay only on the row whose position equals selectedIndex. DiscViewHolder keeps both image
 * views, so binding only swaps the image and the overlay's visibility.
 */
package app.ui.lists;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gama.djmixer.musicmixer.player.R;

public final class DiscListAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public int[] thumbs;
    /**
     * Position of the marked disc. As an int field it starts at 0, so the first disc shows the
     * overlay until this is assigned and the rows are bound again.
     */
    public int selectedIndex;

    public DiscListAdapter(Activity activity, int[] thumbs) {
        this.activity = activity;
        this.thumbs = thumbs;
    }

    @Override
    public final int getItemCount() {
        return thumbs.length;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiscViewHolder discViewHolder = ((DiscViewHolder)holder);
        discViewHolder.themeView.setImageResource(thumbs[position]);
        // Both branches set the visibility because a recycled holder may still show the overlay
        // from its previous row. GONE also frees the overlay's layout space.
        if (selectedIndex == position) {
            discViewHolder.selectedView.setVisibility(View.VISIBLE);
        } else {
            discViewHolder.selectedView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(activity).inflate(R.layout.item_music_disc, parent, false);
        return new DiscViewHolder(itemView);
    }

    public final class DiscViewHolder extends RecyclerView.ViewHolder {

        public ImageView themeView;
        public ImageView selectedView;

        public DiscViewHolder(@NonNull View itemView) {
            super(itemView);

            themeView = itemView.findViewById(R.id.musicdisc_theme);
            selectedView = itemView.findViewById(R.id.selected_musicdisc);
        }
    }
}
