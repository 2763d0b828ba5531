/*
 * Runnable bound to one AcTaskFragment. When run, it posts TRUE to the shared
 * guidingNoticeOfferList LiveData and then clears the saved task state through SpManager, but only
 * while the fragment still has an activity.
 */
package com.easy.money.ac.fragment.home;

import com.easy.money.ac.managers.SpManager;
import com.easy.money.app.utils.LiveDataUtils;

public final class TaskStateRunnable implements Runnable {
    public final AcTaskFragment fragment;

    @Override
    public final void run() {
        try {
            AcTaskFragment acTaskFragment = this.fragment;
            // A detached fragment returns null here, so nothing is posted or cleared once the
            // fragment has left its activity.
            if (acTaskFragment.getActivity() != null) {
                LiveDataUtils.guidingNoticeOfferList.postValue(Boolean.TRUE);
                SpManager.Companion.getClass();
                SpManager.clearTaskState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TaskStateRunnable(AcTaskFragment acTaskFragment) {
        // The runnable keeps a strong reference to the fragment for as long as the runnable itself
        // lives.
        this.fragment = acTaskFragment;
    }
}
