package com.easy.money.ac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityLogQueryTimeBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        // Always null: no views are bound, so there is nothing to attach.
        return null;
    }
}
