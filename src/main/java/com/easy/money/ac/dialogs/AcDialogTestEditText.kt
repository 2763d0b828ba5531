/*
 * A full-screen dialog that works with an anchor view elsewhere on screen. onCreate inflates the
 * layout, keeps the binding, and fills in the input hint. show stretches the window to the whole
 * screen and records the anchor's visible on-screen rectangle. It then posts a MultiTaskRunnable
 * of type 1 to the content layout, with this dialog and that rectangle. dismiss stops any running
 * animatorSet before closing, and the public fields at the end hold mutable state that other code
 * given this dialog can read and write.
 */
package com.easy.money.ac.dialogs

import android.animation.AnimatorSet
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.easy.money.ac.R
import com.easy.money.ac.activity.MultiTaskRunnable
import com.easy.money.ac.databinding.AppDialogTestEdittextBinding
import com.easy.money.ac.managers.AppManager
import kotlinx.coroutines.launch

/**
 * anchorView is read only when show runs, so its position at that moment is what gets recorded,
 * not its position at construction.
 */
class AcDialogTestEditText(
    activity: FragmentActivity,
    val anchorView: View,
    val callback: ((Boolean) -> Unit)?,
) : CoroutineDialog(activity, R.style.DialogFullScreenAnim) {

    var binding: AppDialogTestEdittextBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mBinding = AppDialogTestEdittextBinding.inflate(layoutInflater)
        binding = mBinding
        setContentView(mBinding.root)

        // The tips text is the app name and the tips string, each followed by a newline.
        val tips = StringBuilder()

        tips.append(AppManager.getAppContext().getString(R.string.app_name))
        tips.append("\n")

        tips.append(AppManager.getAppContext().getString(R.string.app_tips))
        tips.append("\n")

        mBinding.inputText.hint = "afk:YOUR_APPSFLYER_DEV_KEY," + tips.toString()
        mBinding.inputText.hint = "YOUR_APPSFLYER_DEV_KEY"

    }

    override fun show() {
        super.show()
        // super.show() runs onCreate on the first show, so binding and the window are in place
        // from here on.
        val params = window!!.attributes
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.CENTER
            window!!.attributes = params
        }
        window!!.setWindowAnimations(R.style.DialogFullScreenAnim)

        // 获取 anchorView 在屏幕上的可见区域
        val globalVisibleRect = Rect()
        // Fills the rect with the screen coordinates of the part of anchorView that is currently
        // visible.
        anchorView.getGlobalVisibleRect(globalVisibleRect)

        // post defers the runnable until the content layout has gone through its next layout pass,
        // so it runs after the window size set above has taken effect.
        binding?.contentLayout?.post(MultiTaskRunnable(1, this, globalVisibleRect))

    }

    override fun dismiss() {
        // The animation is cancelled only while it runs, and the field is cleared so a later
        // dismiss finds nothing to cancel.
        animatorSet?.apply {
            if (isRunning) {
                cancel()
            }
        }
        animatorSet = null
        super.dismiss()
    }

    var touchDownX = 0
    var touchDownY = 0
    var startAlpha = 0f
    var endAlpha = 0f
    var animatorSet: AnimatorSet? = null
    var startTranslationY = 0
    var startTranslationX = 0
    var minRadius = 0f
    var maxRadius = 0f


    companion object {
        @JvmStatic
        fun setListener(dialog: AcDialogTestEditText) {
            // The input is checked in a coroutine on loadMainScope; a right one closes the dialog.
            dialog.loadMainScope().launch {
                dialog.checkInput()
            }
        }
    }

}
