/*
 * Forwards activity resume and pause to the Adjust SDK, which uses these calls to track app
 * sessions. It takes effect only once registered through
 * Application.registerActivityLifecycleCallbacks, and the remaining callbacks do nothing.
 */
package com.easy.money.ac.tripartite.adjust.event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;

public final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final AdjustAttributionListener adjustMode = AdjustAttributionListener.INSTANCE;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Called for each activity, so every resume is paired with the pause below to keep the
        // SDK's view of the foreground session consistent.
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
