/*
 * Lists effect labels as text rows for a single deck. Each bound row gets an EffectClickListener
 * that holds this adapter and the row position, so a tap reads the activity and the deck back from
 * the adapter and applies the effect with that index.
 */
package app.ui.lists;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gama.djmixer.musicmixer.player.R;

public final class FxListAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public String[] labels;
    public int deck; // 0 -> left, otherwise right

    public FxListAdapter(Activity activity, String[] labels, int deck) {
        this.activity = activity;
        this.labels = labels;
        this.deck = deck;
    }

    @Override
    public final int getItemCount() {
        return labels.length;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FxViewHolder)holder).nameView.setText(labels[position]);
        // A new listener is set on every bind and replaces the one left from the row this recycled
        // view showed before. This keeps the stored position in step with the label set just
        // above.
        holder.itemView.setOnClickListener(new EffectClickListener(this, position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(activity).inflate(R.layout.fx_list_item, parent, false);
        return new FxViewHolder(itemView);
    }

    public final class FxViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public FxViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_fx_name);
        }
    }
}
