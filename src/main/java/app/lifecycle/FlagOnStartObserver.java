/*
 * Keeps a LifecycleTarget's started flag in step with its owner: true after ON_START, false after
 * ON_STOP.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FlagOnStartObserver implements LifecycleEventObserver {
    public final LifecycleTarget target;

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        LifecycleTarget lifecycleTarget = this.target;
        // Other events, such as ON_RESUME or ON_DESTROY, leave the flag as it was.
        if (event == Lifecycle.Event.ON_START) {
            lifecycleTarget.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            lifecycleTarget.started = false;
        }
    }

    public FlagOnStartObserver(LifecycleTarget lifecycleTarget) {
        this.target = lifecycleTarget;
    }
}
