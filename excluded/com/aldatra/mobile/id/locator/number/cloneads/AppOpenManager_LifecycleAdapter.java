package com.aldatra.mobile.id.locator.number.cloneads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.e_2;

import logging.CallLogger;

/**
 * Forwards lifecycle events to the AppOpenManager; only ON_START has any effect.
 */
public class AppOpenManager_LifecycleAdapter implements e_2 {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override // androidx.lifecycle.e_2
    public final void a(Lifecycle.Event event, boolean onAny, CallLogger logger) {
        boolean hasLogger = logger != null;
        // ON_ANY dispatches are ignored, so only the specific ON_START event can reach onStart.
        if (onAny) {
            return;
        }
        // Without a logger the call always goes through; with one it must approve it first
        if (event == Lifecycle.Event.ON_START && (!hasLogger || logger.approveCall("onStart"))) {
            this.appOpenManager.onStart();
        }
    }
}
