/*
 * Shows a centered dialog with cancel and confirm actions and an animation started on each show.
 * onCreate binds the layout, gives the two buttons to MainClickListener and MixedClickListener,
 * and creates the empty animatorSet. show sizes the window and launches startFullWindowAnimation
 * on the main scope, and dismiss cancels the set.
 */
package com.easy.money.ac.dialogs

import android.animation.AnimatorSet
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.easy.money.ac.R
import com.easy.money.ac.activity.MainClickListener
import com.easy.money.ac.activity.MixedClickListener
import com.easy.money.ac.databinding.AppAcDialogFullwindowBinding
import kotlinx.coroutines.launch

class FullWindowDialog constructor(
    context: Activity,
    val onResult: (Boolean) -> Unit
) : CoroutineDialog(context, 2131821624) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var binding: AppAcDialogFullwindowBinding? = null

    /**
     * Null before onCreate and after dismiss.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * The set is cancelled and dropped, so a later show() finds null and the icon does not blink.
     */
    override fun dismiss() {
        animatorSet?.cancel()
        animatorSet = null
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = AppAcDialogFullwindowBinding.bind(layoutInflater.inflate(R.layout.app_ac_dialog_fullwindow, null, false)).also {
            binding = it
        }
        setContentView(view.root)

        binding?.cancelText?.setOnClickListener(MainClickListener(this, 4))
        binding?.confirmText?.setOnClickListener(MixedClickListener(this, 2))

        // The set starts out empty; show() adds the icon's blink to it and starts it.
        animatorSet = AnimatorSet()
    }

    override fun show() {
        // On the first call super.show() runs onCreate, so the binding and animatorSet exist
        // before the animation launches.
        super.show()
        window!!.attributes?.apply {
            // A fixed 335 dp width converted to pixels, unlike the full-width dialogs.
            width = kotlin.jvm.internal.DpDigestHelper.dpToPx(335.0F)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            window!!.attributes = this
        }
        window!!.setWindowAnimations(2131821624)
        // The safe call skips the animation when loadMainScope() returns null.
        loadMainScope()?.launch {
            startFullWindowAnimation(this@FullWindowDialog)
        }
    }
}
