/*
 * When loading the error list fails, hides the progress bar, shows the exception message if there
 * is one, then shows a fixed message.
 */
package com.easy.money.ac.dialogs

import android.view.View
import com.easy.money.ac.R
import com.easy.money.base.expand.show

fun AttestationErrorDialog.onErrorLoadFailed(exception: Exception?) {
    binding?.progressBar?.visibility = View.GONE
    exception?.message?.show()
    showMessage(ctx.getString(R.string.shy_Basiczhqh))
}
