/*
 * Binds the app_dialog_test_edittext layout: a FrameLayout root holding a ConstraintLayout
 * container, a submit button, a FrameLayout content area and an EditText. inflate builds the
 * layout without a parent and passes the root to bind, which looks up the four children by id.
 */
package com.easy.money.ac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcDelayedClickTextView;

public final class AppDialogTestEdittextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AcDelayedClickTextView submitButton;

    public AppDialogTestEdittextBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull AcDelayedClickTextView submitButton, @NonNull FrameLayout contentLayout, @NonNull EditText inputText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.inputText = inputText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppDialogTestEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        // R is written with its full name because this file does not import it.
        return bind(inflater.inflate(com.easy.money.ac.R.layout.app_dialog_test_edittext, null, false));
    }

    @NonNull
    public static AppDialogTestEdittextBinding bind(@NonNull View root) {
        // findViewById is generic, so each result takes the type of the matching constructor
        // parameter. A view of another class throws ClassCastException at this call, and a missing
        // id passes null.
        return new AppDialogTestEdittextBinding((FrameLayout) root, root.findViewById(com.easy.money.ac.R.id.containerLayout),
                root.findViewById(com.easy.money.ac.R.id.submitButton), root.findViewById(com.easy.money.ac.R.id.contentLayout),
                root.findViewById(com.easy.money.ac.R.id.inputText));
    }
}
