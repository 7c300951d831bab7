package com.example.djmusicplayer.ads_manage;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Skip the call if onStart was already delivered for this event
                Integer calledMask = (Integer) ((Map) logger.a).get("onStart");
                int mask = calledMask != null ? calledMask : 0;
                boolean alreadyCalled = (mask & 1) != 0;
                ((Map) logger.a).put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            owner.onStart();
        }
    }
}
