/*
 * Routes lifecycle events to an AppOpenManager. Only ON_START reaches it, by calling onStart;
 * onAny dispatches and all other events do nothing. When a MethodCallsLogger is supplied, its
 * approveCall decides whether the call goes through.
 */
package com.example.djmusicplayer.ads_manage;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // Skip the call if onStart was already delivered for this event
            if (hasLogger && !logger.approveCall("onStart", 1)) {
                return;
            }
            owner.onStart();
        }
    }
}
