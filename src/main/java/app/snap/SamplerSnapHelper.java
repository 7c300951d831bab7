package app.snap;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps the sampler pad list to the pad nearest its centre when a fling ends.
 */
public final class SamplerSnapHelper extends LinearSnapHelper {
}
