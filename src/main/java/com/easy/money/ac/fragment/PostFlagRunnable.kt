/*
 * Posts the captured boolean to the tab-layout LiveData of the main view model, which is scoped to
 * the host activity and so shared with it. The flag is read when run executes, not when the
 * runnable is built.
 */
package com.easy.money.ac.fragment

import androidx.lifecycle.ViewModelProvider
import com.easy.money.ac.vm.AcMainVm
import kotlin.jvm.internal.Ref

class PostFlagRunnable(private val homeFragment: AcHomeFragment, private val flag: Ref.BooleanRef) : Runnable {

    override fun run() {
        try {
            // A detached fragment has no activity, so nothing is posted.
            homeFragment.activity?.let {
                ViewModelProvider(it).get(AcMainVm::class.java).tabLayoutChangeLiveData.postValue(flag.element)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
