package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import model.SongItem;

import java.util.ArrayList;

/**
 * The launchpad song picker's list: the rows are MediaListAdapter's "songs" rows (a null entry is
 * an ad slot), and a tap on a song returns its path to the caller as track_path.
 */
public final class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MediaListAdapter.MediaActionListener {

    public Activity activity;
    public ArrayList<SongItem> songs;
    public MediaListAdapter rows;

    public SongAdapter(Activity activity, ArrayList<SongItem> songs) {
        this.activity = activity;
        this.songs = songs;
        this.rows = new MediaListAdapter(activity, songs, "songs");
        this.rows.listener = this;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return rows.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        rows.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return rows.getItemCount();
    }

    @Override
    public void onItemAction(int position, View sourceView, String actionType) {
        Intent intent = new Intent();
        intent.putExtra("track_path", songs.get(position).path);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
