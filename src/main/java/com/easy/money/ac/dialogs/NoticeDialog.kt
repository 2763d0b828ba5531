/*
 * Shows a Notice as a centered dialog that neither a back press nor an outside touch can close.
 * onCreate binds the layout, loads notice.image into closeImage with rounded corners, and hands
 * its three clickable views to click listeners with distinct codes. show then sizes and positions
 * the window.
 */
package com.easy.money.ac.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import coil.load
import coil.transform.RoundedCornersTransformation
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.GuideClickDispatcher
import com.easy.money.ac.activity.MainClickListener
import com.easy.money.ac.activity.TaskClickListener
import com.easy.money.ac.databinding.AppDialogNoticeBinding
import com.easy.money.ac.enpty.Notice

class NoticeDialog(context: AcMainActivity, val notice: Notice, val callback: (code:String)->Unit) : Dialog(context, 2131821624) {

    private var binding: AppDialogNoticeBinding? = null

    init {
        // Set in init, before any show, so the dialog is non-cancelable from its first display.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val auto = false
        val inflater = layoutInflater
        val rootView = inflater.inflate(R.layout.app_dialog_notice, null, auto)
        binding = AppDialogNoticeBinding.bind(rootView)
        setContentView(rootView)

        binding?.closeImage?.let {
            // All four corner radii are 5dp converted to float pixels, which gives evenly rounded
            // corners.
            it.load(notice.image){
                transformations(
                    RoundedCornersTransformation(
                        kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(5.0f),
                        kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(5.0f),
                        kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(5.0f),
                        kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(5.0f)
                    )
                )
            }
        }
        binding?.confirmButton?.setOnClickListener(GuideClickDispatcher(this, 6))
        binding?.closeImage?.setOnClickListener(TaskClickListener(this, 4))
        binding?.bannerImage?.setOnClickListener(MainClickListener(this, 6))

    }

    override fun show() {
        super.show()

        // window!! throws if there is no window; reassigning the attributes applies the 335dp
        // width, wrap-content height and centering.
        window!!.attributes?.let {
            it.width = kotlin.jvm.internal.DpDigestHelper.dpToPx(335.0f)
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.gravity = Gravity.CENTER
            window!!.attributes = it
        }
        // Uses the same number that is passed to the constructor.
        window!!.setWindowAnimations(2131821624)
    }

}
