/*
 * Contract for an object that exposes a single top View through getTopView.
 */
package com.easy.money.ac.fragment.callback;

import android.view.View;

public interface ViewProvider {
    View getTopView();
}
