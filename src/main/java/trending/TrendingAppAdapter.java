/*
 * Shows a JSON array of promoted apps as a grid. getItemCount reads the array's length.
 * onCreateViewHolder inflates trending_app_item and keeps its icon and name views in a
 * TrendingViewHolder. onBindViewHolder fills those views from the entry at that position and
 * attaches a TrendingAppClickListener holding that entry. The array is assigned after
 * construction, and the grid stays empty until it is.
 */
package trending;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gama.djmixer.musicmixer.player.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.AdManager;

/**
 * Grid of promoted apps from a config list (Trending_Apps or Popup_Ads). A tap on an app opens its
 * Play Store listing.
 */
public final class TrendingAppAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Assigned by the screen after setAdapter; null (no list in the config) shows an empty grid.
     */
    public JSONArray items;

    public TrendingAppAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.length();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TrendingViewHolder trendingViewHolder = (TrendingViewHolder) holder;
        JSONObject trendingApp = items.optJSONObject(position);
        trendingViewHolder.nameView.setText(trendingApp.optString("app_name"));
        // The image URL is built as in MainActivity's popup: app_icon wins over ads_image.
        String url = "";
        if (!trendingApp.optString("app_icon").equals("")) {
            url = AdManager.getPrefString(activity, "BASE_URL", "") + activity.getResources().getString(R.string.half_url) + trendingApp.optString("app_icon");
        } else if (!trendingApp.optString("ads_image").equals("")) {
            url = AdManager.getPrefString(activity, "BASE_URL", "") + activity.getResources().getString(R.string.half_url) + trendingApp.optString("ads_image");
        }
        Glide.with(activity).load(url).into(trendingViewHolder.iconView);
        // A new listener is set on every bind, because a recycled row view must open the app now
        // bound to it, not the one it showed before.
        holder.itemView.setOnClickListener(new TrendingAppClickListener(activity, trendingApp));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(activity).inflate(R.layout.trending_app_item, parent, false);
        return new TrendingViewHolder(itemView);
    }

    public final class TrendingViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;

        public TrendingViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
