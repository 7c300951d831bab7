/*
 * Shows a list of tab names and marks the one at selectedIndex by making its divider visible. Each
 * bind attaches a TabClickListener that holds this adapter and the row position, and mode is
 * passed on to that listener to decide which activity handles the tap.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gama.djmixer.musicmixer.player.R;

import java.util.ArrayList;

public final class TabAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<String> tabs;
    /**
     * The fifth tab, index 4, starts out marked; an index outside the list marks no tab.
     */
    public int selectedIndex = 4;
    /**
     * "BEAT_MAKER" makes taps go through SongLibraryActivity, and any other value makes them go
     * through AudioPlayerActivity.
     */
    public String mode;

    public TabAdapter(Activity activity, ArrayList<String> tabs, String mode) {
        this.activity = activity;
        this.tabs = tabs;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.tab_list_item, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder tabViewHolder=(TabViewHolder)holder;
        tabViewHolder.name.setText(tabs.get(position));
        // A new listener is made on each bind, so it always carries the position of the current
        // row.
        tabViewHolder.itemView.setOnClickListener(new TabClickListener(this, position));

        if (selectedIndex == position) {
            tabViewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's space, so marked and unmarked tabs
            // have the same size.
            tabViewHolder.divider.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public final class TabViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView divider;

        public TabViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.tv_tab_name);
            divider = itemView.findViewById(R.id.iv_divider);
        }
    }
}
