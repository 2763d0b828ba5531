package com.easy.money.ac.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root and the web container are bound here. Anything placed inside webContainer is
 * reached through that field.
 */
public final class ActivityAcTelegramLoginWebViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout webContainer;

    public ActivityAcTelegramLoginWebViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout webContainer) {
        // Stored as rootLayout, which getRoot returns.
        this.rootLayout = rootView;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
