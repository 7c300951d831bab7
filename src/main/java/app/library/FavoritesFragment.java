/*
 * Shows the saved favourite songs in a vertical list, or an empty-state text. The view is built
 * once, but loading, placeholder insertion and adapter binding happen in onResume. The list is
 * therefore rebuilt each time the fragment comes back. FavoriteItemClickListener reads favorites
 * by adapter position.
 */
package app.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter.MediaListAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.gama.djmixer.musicmixer.player.R;

import model.SongItem;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment {
    public ArrayList<SongItem> favorites = new ArrayList<SongItem>();
    public RecyclerView recyclerView;
    public MediaListAdapter adapter;
    public TextView emptyView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_song, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_add_music);
        emptyView = (TextView) rootView.findViewById(R.id.tv_empty_list);

        // recyclerView and emptyView are only looked up here. onResume depends on this having run
        // first.
        return rootView;
    }

    @Override
    public final void onResume() {
        // This runs at once on the main thread and replaces favorites on every resume, before the
        // size check and insertion below.
        getActivity().runOnUiThread(new FavoritesLoadTask(this));

        if (favorites != null && favorites.size() > 0) {

            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // Insert null placeholders at the configured interval.
            if (AdManager.config != null) {
                if (!AdManager.config.nativeSequence.equals("0")) {
                    // Unlike the other lists, a zero or negative interval adds no placeholder at
                    // all.
                    if (AdManager.config.adInterval > 0) {
                        for (int i = 0; i < favorites.size(); i++) {
                            if ((i % AdManager.config.adInterval) == 0 && favorites.size() > i) {
                                // Only the insertion is guarded here; the config checks above run
                                // outside any try.
                                try {
                                    // Steps over the placeholder, so an interval of 1 still ends.
                                    favorites.add(i++, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // A new adapter is created on every resume, over whatever list the load task just
            // assigned.
            adapter = new MediaListAdapter(getActivity(), favorites, "favorite");
            recyclerView.setAdapter(adapter);

            adapter.listener = new FavoriteItemClickListener(this);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        super.onResume();
    }
}
