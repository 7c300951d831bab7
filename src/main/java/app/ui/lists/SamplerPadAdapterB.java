/*
 * Shows the sampler pads for the playSamplerR side. Each pad takes its background from backgrounds
 * and its text from labels at the same position. A SamplerPadClickListenerB on each pad passes
 * that position to the activity.
 */
package app.ui.lists;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gama.djmixer.musicmixer.player.R;

public final class SamplerPadAdapterB extends RecyclerView.Adapter {

    public Activity activity;
    public String[] labels;
    /**
     * Six box drawables repeated twice. getItemCount returns the length of this array, so there
     * are 12 pads, and labels needs at least 12 entries or binding throws
     * ArrayIndexOutOfBoundsException. labels has no initial value here, so it must be assigned
     * before the first bind.
     */
    public int[] backgrounds = {R.drawable.ic_box1, R.drawable.ic_box2, R.drawable.ic_box3, R.drawable.ic_box4, R.drawable.ic_box5, R.drawable.ic_box6, R.drawable.ic_box1, R.drawable.ic_box2, R.drawable.ic_box3, R.drawable.ic_box4, R.drawable.ic_box5, R.drawable.ic_box6};

    public SamplerPadAdapterB(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return backgrounds.length;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SamplerPadViewHolderB samplerPadViewHolder = ((SamplerPadViewHolderB) holder);
        samplerPadViewHolder.backgroundView.setBackgroundResource(backgrounds[position]);
        samplerPadViewHolder.labelView.setText(labels[position]);
        // A new listener is set on the background layout at every bind, so its stored position
        // matches the row this recycled holder now shows.
        samplerPadViewHolder.backgroundView.setOnClickListener(new SamplerPadClickListenerB(this, position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(activity).inflate(R.layout.sampler_list_item, parent, false);
        return new SamplerPadViewHolderB(itemView);
    }

    public final class SamplerPadViewHolderB extends RecyclerView.ViewHolder {

        public RelativeLayout backgroundView;
        public TextView labelView;

        public SamplerPadViewHolderB(@NonNull View itemView) {
            super(itemView);

            backgroundView = itemView.findViewById(R.id.rl_bg);
            labelView = itemView.findViewById(R.id.tv_name);
        }
    }
}
