/*
 * Holds the title text, cover image and message text found inside a FrameLayout root. There is no
 * inflate method: callers inflate the layout and hand its root to bind, which looks up the three
 * children by id.
 */
package com.easy.money.ac.databinding;

import android.view.View;
import com.easy.money.ac.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppDialogMatchAwardBinding implements ViewBinding {

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView titleText;

    public AppDialogMatchAwardBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText, @NonNull ImageView coverImage, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.messageText = messageText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Finds the views by the layout's ids. */
    @NonNull
    public static AppDialogMatchAwardBinding bind(@NonNull View rootView) {
        // The children are passed in the constructor's order, title, cover, then message. Any
        // lookup that misses yields a null field.
        return new AppDialogMatchAwardBinding((FrameLayout) rootView, (TextView) rootView.findViewById(R.id.titleText), (ImageView) rootView.findViewById(R.id.coverImage), (TextView) rootView.findViewById(R.id.messageText));
    }
}
