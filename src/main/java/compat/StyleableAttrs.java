package compat;

import com.gama.djmixer.musicmixer.player.R;

/**
 * Attribute sets of the app's custom views, as the views read them.
 */
public final class StyleableAttrs {
    /**
     * R.styleable.RealDrumImageView: drumIdle (0), drumPressed (1), drumSound (2) and
     * drumSoundSecond (3).
     */
    public static final int[] realDrumImageView = R.styleable.RealDrumImageView;
}
