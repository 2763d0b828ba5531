package com.easy.money.ac.dialogs

import androidx.lifecycle.ViewModelProvider
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.vm.AcMainVm

class ClearDoubleDialogAction(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        // Observers of doubleDialogViewLiveData must handle null.
        ViewModelProvider(
            (dialog.activity as AcMainActivity)
        )[AcMainVm::class.java]
            .doubleDialogViewLiveData
            .postValue(null)

        // postValue delivers later on the main thread, so this cancel runs before observers see
        // null.
        dialog.cancel()
    }
}
