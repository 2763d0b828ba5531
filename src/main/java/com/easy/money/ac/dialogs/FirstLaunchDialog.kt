package com.easy.money.ac.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.view.AcDelayedClickTextView

/**
 * The welcome shown on the first start of the main screen. Closing it starts the guide over the
 * home tabs when the home page provides them.
 */
class FirstLaunchDialog(private val activity: AcMainActivity) :
    Dialog(activity, R.style.app_dialog_transparent_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = kotlin.jvm.internal.DpDigestHelper.dpToPx(20f)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(16f)
            }
        }
        content.addView(TextView(context).apply {
            setText(R.string.main_first_launch_title)
            textSize = 20f
            setTextColor(Color.parseColor("#222222"))
        })
        content.addView(TextView(context).apply {
            setText(R.string.main_first_launch_message)
            textSize = 14f
            setTextColor(Color.parseColor("#555555"))
            setPadding(0, pad / 2, 0, pad)
        })
        content.addView(AcDelayedClickTextView(context).apply {
            setText(R.string.main_first_launch_action)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundResource(R.drawable.main_guide_next_bg)
            setOnClickListener { dismiss() }
        }, LinearLayout.LayoutParams(kotlin.jvm.internal.DpDigestHelper.dpToPx(200f), kotlin.jvm.internal.DpDigestHelper.dpToPx(44f)))
        setContentView(content, ViewGroup.LayoutParams(kotlin.jvm.internal.DpDigestHelper.dpToPx(300f), ViewGroup.LayoutParams.WRAP_CONTENT))
        // The tab guide starts once the welcome is closed, when the home page offers its tabs.
        setOnDismissListener { activity.mViewModel.coverLayerLiveData.value = activity.loadTaskTopView() }
    }
}
