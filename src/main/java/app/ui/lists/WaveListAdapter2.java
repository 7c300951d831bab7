/*
 * Each row shows one waveform strip inflated from wave_list_item2. Binding hands the row's bitmap
 * list to the holder's TimeLineView, runs BitmapUtils.processBitmaps on that same list and logs
 * its size. waveforms has no initial value here, so it must be assigned before the RecyclerView
 * asks for the item count.
 */
package app.ui.lists;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.BitmapUtils;

import com.example.djmusicplayer.timeline.TimeLineView;
import com.gama.djmixer.musicmixer.player.R;

import java.util.ArrayList;

public final class WaveListAdapter2 extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<ArrayList<Bitmap>> waveforms;

    public WaveListAdapter2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return waveforms.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ArrayList<Bitmap> bitmaps = waveforms.get(position);
        ((WaveViewHolder2)holder).timeLineView.bitmapList = bitmaps;
        BitmapUtils.processBitmaps(bitmaps);
        Log.i("bitmap:::", String.valueOf(bitmaps.size()));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(activity).inflate(R.layout.wave_list_item2, parent, false);
        return new WaveViewHolder2(itemView);
    }

    /**
     * A static holder keeps no reference to the adapter. It only caches the TimeLineView found in
     * the row.
     */
    public static final class WaveViewHolder2 extends RecyclerView.ViewHolder {

        public TimeLineView timeLineView;

        public WaveViewHolder2(@NonNull View itemView) {
            super(itemView);

            timeLineView = itemView.findViewById(R.id.timeLineView);
        }
    }
}
