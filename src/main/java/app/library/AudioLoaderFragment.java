/*
 * Lists the device's audio files grouped by folder. onCreateView inflates the list and empty
 * views, then starts a loader. onCreateLoader asks MediaStore for every external audio row with
 * all columns. onLoadFinished turns the cursor into one Folder per parent directory and hands the
 * folders to a FoldersAdapter whose tap listener is ListItemListener. The loader is started only
 * after both views are found, so they exist when results arrive.
 */
package app.library;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gama.djmixer.musicmixer.player.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import adapter.FoldersAdapter;
import loader.SongLoader;
import model.Folder;
import model.SongItem;

public class AudioLoaderFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    public RecyclerView recyclerView;

    public FoldersAdapter foldersAdapter;

    public TextView emptyView;

    public ArrayList<Folder> folders;

    public boolean loaded = false;

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_add_song, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_add_music);
        this.emptyView = (TextView) inflate.findViewById(R.id.tv_empty_list);
        // Id 7 names this loader within the fragment's LoaderManager. If a loader with that id
        // already exists, it is rebound to this fragment and a finished cursor is delivered again
        // instead of running a new query.
        getLoaderManager().initLoader(7, null, this);
        return inflate;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // A null projection, selection and sort order give all columns of every external audio
        // row, in the provider's default order.
        return new CursorLoader(getActivity(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Songs are grouped by the folder that holds their file, in the order the folders first
        // appear. The cursor stays open: the loader owns it.
        LinkedHashMap<String, Folder> byPath = new LinkedHashMap<>();
        if (data != null) {
            // Rewinds first, because a cursor that the loader delivers again may already be past
            // its last row.
            data.moveToPosition(-1);
            while (data.moveToNext()) {
                SongItem song = SongLoader.readSong(data, new SongItem());
                // Example: a song at /sdcard/Music/a.mp3 goes under key /sdcard/Music with folder
                // name Music. A path with no parent goes under the empty key with an empty name.
                File parent = new File(song.path).getParentFile();
                String path = parent == null ? "" : parent.getPath();
                if (!byPath.containsKey(path)) {
                    Folder folder = new Folder();
                    folder.name = parent == null ? "" : parent.getName();
                    byPath.put(path, folder);
                }
                byPath.get(path).songs.add(song);
            }
        }
        folders = new ArrayList<>(byPath.values());
        if (folders.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            foldersAdapter = new FoldersAdapter(getActivity());
            foldersAdapter.folders = folders;
            foldersAdapter.listener = new ListItemListener(this);
            recyclerView.setAdapter(foldersAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }
}
