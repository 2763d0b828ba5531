/*
 * Implements ILoadingDialog as a dialog that shows a Lottie animation from ac_loading_layout. The
 * layout is set in init, so the animation view is ready as soon as the dialog is built. The
 * Listener given to setCallback hears onCancel when the dialog is shown and onConfirm when back is
 * pressed.
 */
package com.easy.money.ac.dialogs

import android.app.Dialog
import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.easy.money.ac.R
import com.easy.money.base.p.base_interfaces.ILoadingDialog
import com.easy.money.base.p.base_interfaces.LoadingDialog.Listener

/**
 * 自定义Loading
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.app_loading_dialog_transparent_style),
    ILoadingDialog {

    private var callback: Listener? = null
    private lateinit var imageView: LottieAnimationView

    init {
        // This calls the setContentView override below during construction. imageView is lateinit
        // with no initializer, so the value assigned there is kept.
        setContentView(R.layout.ac_loading_layout)
    }

    override fun initDialog() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed() cancels the dialog first; the animation is stopped after that.
        imageView.cancelAnimation()
        callback?.onConfirm()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        imageView = findViewById(R.id.app_dialog_loading_lottie)
    }

    override fun setCallback(callback: Listener) {
        this.callback = callback
    }

    override fun show() {
        super.show()
        callback?.onCancel()
    }
}
