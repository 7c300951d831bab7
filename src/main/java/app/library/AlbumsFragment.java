/*
 * Shows albums grouped from the loaded songs in a grid, or an empty-state text when there are
 * none. AlbumsLoadTask replaces albums, then addSpacers inserts full-row null placeholders. Two
 * things must agree with each other: the column count passed to addSpacers, and the grid and span
 * lookup chosen from the INSTRUMENT_TYPE preference. AlbumSelectListener handles taps.
 */
package app.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter.AlbumsAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.AdSettings;

import com.gama.djmixer.musicmixer.player.R;

import model.Album;

import java.util.ArrayList;

public class AlbumsFragment extends Fragment {
    public ArrayList<Album> albums = new ArrayList<>();
    public RecyclerView recyclerView;
    public AlbumsAdapter adapter;
    public TextView emptyView;

    // Inserts null placeholders, spaced by the configured interval times the column count.
    public final void addSpacers(int columns) {
        try {
            AdSettings settings = AdManager.config;
            if (settings != null) {
                if (!settings.nativeSequence.equals("0")) {
                    if (AdManager.config.adInterval > 0) {
                        for (int j = 0; j < this.albums.size(); j++) {
                            // The modulus counts the placeholder itself because j is not stepped
                            // past it. With interval 2 and 3 columns it is 7, so placeholders sit
                            // at 0, 7 and 14. Each is followed by six albums, which is two full
                            // rows.
                            if ((j % ((AdManager.config.adInterval * columns) + 1)) == 0 && this.albums.size() > j) {
                                albums.add(j, null);
                            }
                        }
                    } else {
                        // A zero or negative interval still puts one placeholder at the top.
                        albums.add(0, null);
                    }
                }
            }
        } catch (Exception e) {
            // A failure here, such as a null nativeSequence, is logged and the grid is still set
            // up.
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_song, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_add_music);
        emptyView = (TextView) rootView.findViewById(R.id.tv_empty_list);

        // This runs at once on the main thread, so albums already holds the loaded list when the
        // size check below reads it.
        getActivity().runOnUiThread(new AlbumsLoadTask(this));

        if (albums != null && albums.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setHasFixedSize(true);

            // A missing preference defaults to DJ_MIXER and gets 6 columns; any other stored value
            // gets 3. The spacer count, grid span count and lookup must all use the same number.
            if (AdManager.getPrefString(getActivity(), "INSTRUMENT_TYPE", "DJ_MIXER").equals("DJ_MIXER")) {
                addSpacers(6);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
                // The lookup reads albums live, so placeholders inserted by addSpacers above get a
                // full row.
                gridLayoutManager.setSpanSizeLookup(new DjMixerSpanSizeLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                addSpacers(3);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                gridLayoutManager.setSpanSizeLookup(new DefaultSpanSizeLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            }

            adapter = new AlbumsAdapter(getActivity(), albums);
            recyclerView.setAdapter(adapter);
            adapter.itemClickListener = new AlbumSelectListener(this);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        return rootView;
    }
}
