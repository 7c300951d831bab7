/*
 * Rebuilds the sequencer's slot list from the take file at the tapped position and then swaps it
 * into the player. Playback itself is left to the play button.
 */
package cynelix;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.example.djmusicplayer.instruments.real_drum.CynelixPlayerActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Loads the tapped take into the sequencer, so that the play button plays it back. A take is one
 * drumId#soundIndex#delayMs line per slot, as onSaveClicked writes it.
 */
public final class RecordItemClickListener implements AdapterView.OnItemClickListener {

    public final CynelixPlayerActivity activity;
    public final Dialog dialog;

    public RecordItemClickListener(CynelixPlayerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // The whole file is parsed into a new list first, so the player's current slots change
        // only after a full read.
        ArrayList<SampleSlot> slots = new ArrayList<>();
        // The list position indexes recordFiles directly, so the dialog's rows must be in the same
        // order as that array.
        try (BufferedReader reader = new BufferedReader(new FileReader(activity.recordFiles[position]))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // For example, "3#1#250" gives drumId 3, soundIndex 1 and playNextAfterMs 250.
                String[] parts = line.split("#");
                SampleSlot slot = new SampleSlot();
                slot.drumId = Integer.parseInt(parts[0]);
                slot.soundIndex = Integer.parseInt(parts[1]);
                slot.playNextAfterMs = Long.parseLong(parts[2]);
                slots.add(slot);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error the player keeps its previous slots, though the dialog is already
            // closed.
            return;
        }
        activity.player.slots = slots;
        Toast.makeText(activity, "Record is Loaded, Please Press a Play Button", Toast.LENGTH_SHORT).show();
    }
}
