/*
 * Shows mixed search results in one RecyclerView, where each entry's runtime class picks its row.
 * Albums, artists and songs share the item layout, and any other object becomes a header shown
 * through toString. The holder constructor sets the duration and more button visibility once by
 * view type, which is enough because a holder is only rebound to entries of its own type. Album
 * and artist rows open detail activities through the listener set in that constructor. Song rows
 * replace it with SearchPlayClickListener and send more-button clicks to SearchMoreClickListener,
 * which both call back into SearchSongActivity.
 */
package adapter;

import util.MediaUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.bumptech.glide.Glide;
import com.example.djmusicplayer.song_library.activity.AlbumsActivity;
import com.example.djmusicplayer.song_library.activity.ArtistActivity;
import com.example.djmusicplayer.song_library.activity.SearchSongActivity;
import com.gama.djmixer.musicmixer.player.R;

import model.Album;
import model.Artist;
import model.SongItem;

import java.util.ArrayList;

public final class SearchSongsAdapter extends RecyclerView.Adapter {
    /**
     * Entries may be Album, Artist, SongItem or any other object used as a header label; the
     * caller's list is kept rather than copied.
     */
    public ArrayList<Object> items;
    /**
     * Holds the SearchSongActivity given to the constructor, and the two click listener classes
     * cast it back to that type.
     */
    public Activity activity;


    public SearchSongsAdapter(SearchSongActivity activity, ArrayList<Object> arrayList) {
        this.activity = activity;

        items = arrayList;
    }

    public int getItemCount() {
        return this.items.size();
    }

    // 1 = album, 2 = artist, 3 = song, 0 = section header
    public int getItemViewType(int i) {
        if (items.get(i) instanceof Album) {
            return 1;
        }
        if (items.get(i) instanceof Artist) {
            return 2;
        }
        if (items.get(i) instanceof SongItem) {
            return 3;
        }
        return 0;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 gets the header layout; types 1 to 3 all use the item layout and differ only in
        // what is bound.
        if (i == 0) {
            return new SearchViewHolder(LayoutInflater.from(activity).inflate(R.layout.search_songs_list_header, viewGroup, false), i);
        }
        return new SearchViewHolder(LayoutInflater.from(activity).inflate(R.layout.search_songs_list_item, viewGroup, false), i);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SearchViewHolder searchViewHolder = (SearchViewHolder) viewHolder;
        int itemViewType = getItemViewType(i);
        if (itemViewType != 1) {
            if (itemViewType != 2) {
                if (itemViewType != 3) {
                    // Header text is the entry's toString, so a String entry shows as itself.
                    searchViewHolder.headerText.setText(this.items.get(i).toString());
                    return;
                }
                SongItem songItem = (SongItem) items.get(i);
                Glide.with(activity).load(MediaUtils.getAlbumArtUri(songItem.albumId)).placeholder(R.drawable.ic_songs_thumb).into(searchViewHolder.thumb);
                searchViewHolder.title.setText(songItem.title);
                searchViewHolder.content.setText(songItem.artistName);
                searchViewHolder.duration.setText(MediaUtils.formatDuration(songItem.duration));
                searchViewHolder.moreButton.setOnClickListener(new SearchMoreClickListener(this, i));
                // Replaces the listener set in the holder constructor, so tapping a song row sends
                // a play action instead of opening a detail screen.
                searchViewHolder.itemView.setOnClickListener(new SearchPlayClickListener(this, i));
            } else {
                Artist artist = (Artist) this.items.get(i);
                Glide.with(activity).load(MediaUtils.getAlbumArtUri(artist.getAlbum().getInfo().albumId)).placeholder(R.drawable.ic_songs_thumb).into(searchViewHolder.thumb);
                searchViewHolder.title.setText(artist.getArtistName());
                TextView textView = searchViewHolder.content;
                // For example, an artist with two albums of 3 and 4 songs gives size 2, shown as
                // "2 albums", and a songCount of 7 passed to MediaUtils.formatSongCount; one album
                // gives "album". Every album's songs list must be non-null.
                int size = artist.albums.size();
                int songCount = 0;
                for (Album album : artist.albums) {
                    songCount += album.songs.size();
                }
                textView.setText(MediaUtils.concat(size + " " + (size == 1 ? "album" : "albums"), MediaUtils.formatSongCount(songCount)));
            }
        } else {
            Album album = (Album) this.items.get(i);
            Glide.with(activity).load(MediaUtils.getAlbumArtUri(album.getInfo().albumId)).placeholder(R.drawable.ic_album_thumb).into(searchViewHolder.thumb);
            searchViewHolder.title.setText(album.getInfo().albumName);
            TextView textView2 = searchViewHolder.content;
            StringBuilder sb = new StringBuilder();
            sb.append("");
            ArrayList<SongItem> arrayList = album.songs;
            // A null song list leaves the text empty; otherwise the formatted count is joined to
            // an empty first part.
            sb.append(arrayList != null ? MediaUtils.concat("", MediaUtils.formatSongCount(arrayList.size())) : "");
            textView2.setText(sb.toString());
        }
    }

    public final class SearchViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView duration;
        public TextView headerText;
        public ImageView moreButton;
        public TextView title;
        public ImageView thumb;

        public SearchViewHolder(View view, int i) {
            super(view);
            headerText = (TextView) view.findViewById(R.id.tv_header);
            thumb = (ImageView) view.findViewById(R.id.iv_thumb);
            title = (TextView) view.findViewById(R.id.tv_title);
            content = (TextView) view.findViewById(R.id.tv_content);
            duration = (TextView) view.findViewById(R.id.tv_song_duration);
            moreButton = (ImageView) view.findViewById(R.id.iv_more);
            // A layout without iv_more skips this step, as a header normally would; type 3 shows
            // the duration and more button, and types 1 and 2 hide them.
            if (moreButton != null) {
                if (i == 3) {
                    duration.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.VISIBLE);
                } else {
                    duration.setVisibility(View.GONE);
                    moreButton.setVisibility(View.GONE);
                }
            }
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Reads the entry at the holder's current adapter position rather than a
                    // captured one. Type 0 headers fall through with no action.
                    Object obj = getOuter().items.get(getAdapterPosition());
                    int itemViewType = getItemViewType();
                    if (itemViewType != 1) {
                        if (itemViewType == 2) {
                            Intent intent2 = new Intent(activity, ArtistActivity.class);
                            intent2.putExtra("selectedArtistId", ((Artist) obj).getAlbum().getInfo().artistId);
                            intent2.putExtra("START_ACTIVITY_RESULT", true);
                            intent2.putExtra("START_ACTIVITY_RESULT_CODE", 11);
                            AdManager.showFullscreenAd(activity, intent2);
                        }
                    } else {
                        Intent intent = new Intent(activity, AlbumsActivity.class);
                        intent.putExtra("selectedAlbumId", ((Album) obj).getInfo().albumId);
                        intent.putExtra("START_ACTIVITY_RESULT", true);
                        intent.putExtra("START_ACTIVITY_RESULT_CODE", 11);
                        AdManager.showFullscreenAd(activity, intent);
                    }
                }
            });
        }

        /**
         * Returns the enclosing adapter so the anonymous click listener can reach its items list.
         */
        final SearchSongsAdapter getOuter() {
            return SearchSongsAdapter.this;
        }
    }
}
