/*
 * Adapts a result callback: each JSON string it receives goes to DorrezoInitializer.handleResult,
 * together with the owning initializer and the application context captured at construction.
 */
package com.dorrezo.internal;

import android.app.Application;
import android.content.Context;

public final class ContextListener implements DorrezoListeners.ResultListener {
    public final DorrezoInitializer owner;
    public final Context context;

    @Override // com.dorrezo.internal.DorrezoListeners.ResultListener
    public final void onResult(String jsonString) {
        DorrezoInitializer.handleResult(owner, context, jsonString);
    }

    public ContextListener(DorrezoInitializer dorrezoInitializer, Application context) {
        owner = dorrezoInitializer;
        this.context = context;
    }
}
