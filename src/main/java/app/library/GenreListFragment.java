/*
 * Shows MediaStore genres in a grid with ad placeholder cells. onCreateView fills genres through
 * GenreLoadTask, then inserts null placeholders. It then picks a 6-column grid with
 * DjGenreSpanLookup for DJ_MIXER, or a 3-column grid with BeatGenreSpanLookup otherwise. The span
 * lookup and the GenresAdapter read the same genres list, and the placeholders are added before
 * the adapter is created, so both see the same positions.
 */
package app.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gama.djmixer.musicmixer.player.R;

import java.util.ArrayList;

import adapter.GenresAdapter;
import app.ads.AdManager;
import model.Genre;

public class GenreListFragment extends Fragment {

    public ArrayList<Genre> genres = new ArrayList<>();

    public RecyclerView recyclerView;

    public TextView emptyView;

    public GenresAdapter genresAdapter;

    // Inserts null placeholders into the genre list where ad items are shown
    public final void insertAdPlaceholders(int columns) {
        try {
            if (AdManager.config != null && !AdManager.config.nativeSequence.equals("0")) {
                if (AdManager.config.adInterval > 0) {
                    int index = 0;
                    while (index < this.genres.size()) {
                        if (index % ((AdManager.config.adInterval * columns) + 1) == 0 && this.genres.size() > index) {
                            this.genres.add(index, null);
                        }
                        index++;
                    }
                    return;
                }
                // An adInterval of 0 or less gives a single placeholder at the top.
                this.genres.add(0, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_add_song, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_add_music);
        this.emptyView = (TextView) inflate.findViewById(R.id.tv_empty_list);
        // runOnUiThread runs the task at once when it is called on the UI thread, as onCreateView
        // is, so genres is filled before the check below.
        getActivity().runOnUiThread(new GenreLoadTask(this));
        if (this.genres != null && this.genres.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setHasFixedSize(true);
            // The default DJ_MIXER means that a missing preference gives the 6-column layout.
            if (AdManager.getPrefString(getActivity(), "INSTRUMENT_TYPE", "DJ_MIXER").equals("DJ_MIXER")) {
                insertAdPlaceholders(6);
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
                manager.setSpanSizeLookup(new DjGenreSpanLookup(this));
                this.recyclerView.setLayoutManager(manager);
            } else {
                insertAdPlaceholders(3);
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
                manager.setSpanSizeLookup(new BeatGenreSpanLookup(this));
                this.recyclerView.setLayoutManager(manager);
            }
            this.genresAdapter = new GenresAdapter(getActivity(), this.genres);
            this.recyclerView.setAdapter(this.genresAdapter);
            this.genresAdapter.listener = new GenreAdapterListener(this);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
        return inflate;
    }
}
