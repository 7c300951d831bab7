/*
 * Lists recording file paths, where a null entry stands for an ad row. getItemViewType returns 1
 * for null and 0 for a path, and onCreateViewHolder builds an AdViewHolder or a RecordViewHolder
 * to match. Record rows show the file name, the duration, a play/pause toggle and a more menu.
 * selectedIndex marks the row that is playing; the play handler changes it, calls
 * notifyDataSetChanged to redraw every icon, and swaps the MediaPlayer held by
 * RecordingListActivity.
 */
package app.ui.lists;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.handlers.RecordingMenuListener;
import util.MediaUtils;

import com.example.djmusicplayer.activity.RecordingListActivity;
import com.gama.djmixer.musicmixer.player.R;

import java.io.IOException;
import java.util.ArrayList;

public final class RecordingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * -1 means nothing is selected. No position matches it, so every row shows the play icon.
     */
    public int selectedIndex = -1;

    public ArrayList<String> paths;

    public RecordingListAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public final int getItemCount() {
        return paths.size();
    }

    // null entries in the list are ad slots
    @Override
    public final int getItemViewType(final int position) {
        if (paths.get(position) == null) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows need no work at bind time, because AdViewHolder loads its ad when the holder is
        // created.
        if (getItemViewType(position) == 1) {
        } else {
            RecordViewHolder recordViewHolder = ((RecordViewHolder) holder);

            String path = paths.get(position);
            // The name is the text after the last slash, so "a/b/mix1.mp3" gives "mix1.mp3". A
            // path with no slash is kept whole, since lastIndexOf returns -1 and the substring
            // starts at 0.
            final String name = path.substring(path.lastIndexOf("/") + 1);
            recordViewHolder.nameView.setText(name);

            // A retriever is opened on each bind only to read the duration in milliseconds, which
            // formatDuration turns into display text. If the key is missing, the view keeps
            // whatever text it already had.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(paths.get(position));
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (duration != null) {
                    recordViewHolder.durationView.setText(MediaUtils.formatDuration(Long.parseLong(duration)));
                }
            } catch (RuntimeException e) {
                // A file that is gone or unreadable shows no duration.
                e.printStackTrace();
            }
            // release sits in its own try so it still runs after a metadata failure, and it is
            // declared here to throw IOException.
            try {
                retriever.release();
            } catch (IOException e)  {
                e.printStackTrace();
            }

            recordViewHolder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the playing row again clears the selection and stops the player. The
                    // stopped player is kept, and the start path below releases it later.
                    if (selectedIndex == position) {
                        selectedIndex = -1;
                        notifyDataSetChanged();
                        RecordingListActivity recordingActivity = (RecordingListActivity) activity;
                        MediaPlayer player = recordingActivity.player;
                        if (player != null && player.isPlaying()) {
                            recordingActivity.player.stop();
                        }
                    } else {
                        // Choosing another row stops and releases any old player, then builds a
                        // new one that loops the chosen file. prepare blocks until the file is
                        // ready, so start never runs early. If setDataSource or prepare throws
                        // IOException, the row stays selected even though nothing plays.
                        selectedIndex = position;
                        notifyDataSetChanged();
                        RecordingListActivity recordingActivity = (RecordingListActivity) activity;
                        String recordingPath = paths.get(position);
                        try {
                            MediaPlayer player = recordingActivity.player;
                            if (player != null && player.isPlaying()) {
                                recordingActivity.player.stop();
                            }
                            // A stopped player is released too before it is replaced.
                            if (player != null) {
                                recordingActivity.player.release();
                            }
                            recordingActivity.player = new MediaPlayer();
                            recordingActivity.player.setDataSource(recordingPath);
                            recordingActivity.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            recordingActivity.player.prepare();
                            recordingActivity.player.setLooping(true);
                            recordingActivity.player.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            recordViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup takes PopupTheme through a ContextThemeWrapper and is anchored to
                    // the tapped button. RecordingMenuListener receives the row position and the
                    // file name for the chosen action.
                    RecordingListActivity recordingActivity = (RecordingListActivity) activity;
                    ContextThemeWrapper wrapper = new ContextThemeWrapper(recordingActivity, R.style.PopupTheme);
                    PopupMenu popupMenu = new PopupMenu(wrapper, v);
                    popupMenu.getMenuInflater().inflate(R.menu.record_list_item_more, popupMenu.getMenu());
                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(new RecordingMenuListener(recordingActivity, position, name));
                }
            });

            // The icon is set last from selectedIndex, so after notifyDataSetChanged the selected
            // row shows pause and all other rows show play.
            if (selectedIndex == position) {
                recordViewHolder.playButton.setImageResource(R.drawable.ic_record_pause);
            } else {
                recordViewHolder.playButton.setImageResource(R.drawable.ic_record_play);
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1) {
            itemView = LayoutInflater.from(activity).inflate(R.layout.native_ad_list_item, parent, false);
            return new AdViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(activity).inflate(R.layout.recording_list_item, parent, false);
            return new RecordViewHolder(itemView);
        }
    }

    public final class AdViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout adsLayout;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adsLayout = itemView.findViewById(R.id.adsLayout);
            // If the trimmed bannerFlag is "1", a native banner loads. A missing config, a missing
            // flag or any other value loads a native ad view instead. Both use the "SMALL" size.
            if (AdManager.config != null && AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1")) {
                AdManager.loadNativeBanner(activity, adsLayout, "SMALL", false);
            } else {
                AdManager.loadNativeAdView(activity, adsLayout, "SMALL", false);
            }
        }
    }

    public final class RecordViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, durationView;
        public ImageView playButton, moreButton;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_record_name);
            durationView = itemView.findViewById(R.id.tv_record_duration);
            playButton = itemView.findViewById(R.id.iv_record_play);
            moreButton = itemView.findViewById(R.id.iv_more);
        }
    }
}
