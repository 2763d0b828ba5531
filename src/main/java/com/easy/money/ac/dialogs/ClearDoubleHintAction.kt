package com.easy.money.ac.dialogs

import androidx.lifecycle.ViewModelProvider
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.vm.AcMainVm

class ClearDoubleHintAction(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        // Observers of doubleHintLiveData must handle null.
        ViewModelProvider(
            (dialog.activity as AcMainActivity)
        )[AcMainVm::class.java]
            .doubleHintLiveData
            .postValue(null)

        // postValue delivers later on the main thread, so this cancel runs before observers see
        // null.
        dialog.cancel()
    }
}
