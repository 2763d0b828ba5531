/*
 * LiveData observer whose onChanged ignores the emitted value and only reads
 * AcTaskFragment.DEFAULT_POSITION into a local.
 */
package com.easy.money.ac.fragment.home;

import androidx.lifecycle.Observer;

public final class TaskFragmentObserver implements Observer {
    @Override
    public final void onChanged(Object it) {
        int i = AcTaskFragment.DEFAULT_POSITION;
    }
}
