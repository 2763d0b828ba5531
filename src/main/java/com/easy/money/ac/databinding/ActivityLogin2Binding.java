/*
 * Implements ViewBinding with no view fields; getRoot hands back null rather than any view.
 */
package com.easy.money.ac.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityLogin2Binding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
