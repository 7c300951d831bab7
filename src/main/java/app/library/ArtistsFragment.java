/*
 * Shows artists in a vertical list, or an empty-state text when there are none. ArtistsLoadTask
 * replaces artists, null placeholders are spliced in according to AdManager.config, and the same
 * list goes to ArtistsAdapter. ArtistSelectListener handles taps.
 */
package app.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter.ArtistsAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.gama.djmixer.musicmixer.player.R;

import model.Artist;

import java.util.ArrayList;

public class ArtistsFragment extends Fragment {
    public ArrayList<Artist> artists = new ArrayList<>();
    public RecyclerView recyclerView;
    public ArtistsAdapter adapter;
    public TextView emptyView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_song, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_add_music);
        emptyView = (TextView) rootView.findViewById(R.id.tv_empty_list);

        // onCreateView runs on the main thread, and runOnUiThread runs the task at once when
        // called there. So artists has already been replaced when the check below reads it.
        getActivity().runOnUiThread(new ArtistsLoadTask(this));

        if (artists != null && artists.size() > 0) {

            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            try {
                // Insert null placeholders at the configured interval.
                if (AdManager.config != null) {
                    // A nativeSequence of "0" skips all insertion and leaves the list as loaded.
                    if (!AdManager.config.nativeSequence.equals("0")) {
                        if (AdManager.config.adInterval > 0) {
                            for (int i = 0; i < artists.size(); i++) {
                                // With an interval of 3 and six artists, placeholders land at
                                // indexes 0, 3 and 6, with two artists between each.
                                if ((i % AdManager.config.adInterval) == 0 && artists.size() > i) {
                                    // Steps over the placeholder, so an interval of 1 still ends.
                                    artists.add(i++, null);
                                }
                            }
                        } else {
                            // A zero or negative interval still puts one placeholder at the top.
                            artists.add(0, null);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure such as a null nativeSequence is logged. The list is then shown with
                // whatever placeholders were added up to that point.
                e.printStackTrace();
            }

            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new ArtistsAdapter(getActivity(), artists);
            recyclerView.setAdapter(adapter);

            adapter.itemClickListener = new ArtistSelectListener(this);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        return rootView;
    }
}
