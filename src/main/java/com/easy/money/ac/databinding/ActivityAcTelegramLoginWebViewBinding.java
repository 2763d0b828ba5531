/*
 * Binds the activity_ac_telegram_login_web_view layout to a FrameLayout root and the FrameLayout
 * found under id web_container. inflate builds the tree and calls bind, which looks up the
 * container and wraps both views; getRoot returns the root.
 */
package com.easy.money.ac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.R;

public final class ActivityAcTelegramLoginWebViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout webContainer;

    public ActivityAcTelegramLoginWebViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout webContainer) {
        this.rootLayout = rootView;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityAcTelegramLoginWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAcTelegramLoginWebViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params that fit that
        // parent. It is added by hand only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_ac_telegram_login_web_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityAcTelegramLoginWebViewBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout for the cast to pass, and a missing web_container id
        // leaves the container field null.
        return new ActivityAcTelegramLoginWebViewBinding((FrameLayout) rootView, rootView.findViewById(R.id.web_container));
    }
}
