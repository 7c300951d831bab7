/*
 * Handles a tap on an effect row. It stores the row position as the chosen effect index for the
 * adapter's deck and shows that effect's name with its display and reset controls on that side. It
 * then asks the activity to show the effect panel for the deck.
 */
package app.ui.lists;

import android.view.View;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;

public final class EffectClickListener implements View.OnClickListener {

    public final FxListAdapter adapter;
    public final int position;

    public EffectClickListener(FxListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final DJMusicPlayerActivity activity = (DJMusicPlayerActivity) adapter.activity;
        final int position = this.position;
        final int deck = adapter.deck;
        // Deck 0 updates the left-hand fields and any other value updates the right-hand ones,
        // matching the deck field of FxListAdapter.
        if (deck == 0) {
            activity.fxIndexL = position;
            activity.fxNameL.setText(activity.fxNames[position]);
            activity.fxDisplayL.setVisibility(View.VISIBLE);
            activity.resetFxL.setVisibility(View.VISIBLE);
        } else {
            activity.fxIndexR = position;
            activity.fxNameR.setText(activity.fxNames[position]);
            activity.fxDisplayR.setVisibility(View.VISIBLE);
            activity.resetFxR.setVisibility(View.VISIBLE);
        }
        activity.showFxPanel(deck);
    }
}
