/*
 * On each click, loads a fixed string resource through AppManager's application context and passes
 * the text to AcStringTopKt.show. The clicked view is ignored.
 */
package com.easy.money.ac.fragment;

import android.view.View;

import com.easy.money.ac.managers.AppManager;
import com.easy.money.base.expand.AcStringTopKt;

public final class FirstTipClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppManager.Companion.getClass();
        String string = AppManager.getAppContext().getString(2131755528);
        AcStringTopKt.show(string);
    }
}
