/*
 * Binds the app_dialog_test_msg layout: a LinearLayout root with a RecyclerView, two text views
 * and an AcScratchOffViewManual. inflate builds the layout without a parent, and bind finds the
 * four children by id and passes them in the constructor's order.
 */
package com.easy.money.ac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.view.AcScratchOffViewManual;

public final class AppDialogTestMsgBinding implements ViewBinding {

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AcScratchOffViewManual scratchView;

    @NonNull
    public final TextView titleText;

    public AppDialogTestMsgBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView, @NonNull TextView messageText, @NonNull AcScratchOffViewManual scratchView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.listView = listView;
        this.messageText = messageText;
        this.scratchView = scratchView;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppDialogTestMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created without parent layout params.
        return bind(inflater.inflate(com.easy.money.ac.R.layout.app_dialog_test_msg, null, false));
    }

    @NonNull
    public static AppDialogTestMsgBinding bind(@NonNull View root) {
        // messageText and titleText are both TextView, so their positions must match the
        // constructor; the generic findViewById lets a swap compile. A missing id yields a null
        // field.
        return new AppDialogTestMsgBinding((LinearLayout) root, root.findViewById(com.easy.money.ac.R.id.listView),
                root.findViewById(com.easy.money.ac.R.id.messageText), root.findViewById(com.easy.money.ac.R.id.scratchView),
                root.findViewById(com.easy.money.ac.R.id.titleText));
    }
}
