/*
 * Opens a full-screen, cancelable dialog that marks an anchor view's on-screen area and places a
 * text tip below it. onCreate reads the anchor's visible rectangle, moves it up by the status bar
 * height and hands it to the content layout to redraw. It then adds an UpAngleTextView tip, with
 * its top margin taken from the same rectangle. show() stretches the window over the whole screen,
 * and a tap on the content closes the dialog.
 */
package com.easy.money.ac.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.easy.money.ac.R
import com.easy.money.ac.databinding.AppDialogCouponBinding
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.view.AcDelayedClickTextView
import com.easy.money.ac.view.UpAngleTextView
import com.easy.money.base.utils.ScreenUtils

/**
 * [优惠券提示] 在锚点控件下方显示说明
 */
class CouponTipDialog(
    context: Context,
    private val anchorView: AcDelayedClickTextView?
) : CoroutineDialog(context, R.style.app_dialog_translucent_style) {

    var binding: AppDialogCouponBinding? = null
    /**
     * Reused buffer for the anchor's global visible bounds. It is written in onCreate and read
     * twice there: once for the content layout and once for the tip's top margin.
     */
    private val visibleRect = Rect()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.app_dialog_coupon, null, false)
        binding = AppDialogCouponBinding.bind(rootView)
        setContentView(rootView)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // 计算可见区域
        anchorView?.run {
            // 去掉状态栏部分
            val statusHeight = ScreenUtils.getStatusBarHeight(AppManager.getContext())
            // Both edges move up by the status bar height. For example, a top of 300 and a bottom
            // of 380 with a 60-pixel bar become 240 and 320.
            getGlobalVisibleRect(visibleRect)
            // 让visibleRect 的顶部和底部减去状态栏
            visibleRect.top = visibleRect.top - statusHeight
            visibleRect.bottom = visibleRect.bottom - statusHeight
            // 把锚点区域交给根布局并重绘
            binding?.contentLayout?.rectF?.set(visibleRect)
            // postInvalidate queues a redraw so the layout uses the new rectangle; it can also be
            // called off the UI thread.
            binding?.contentLayout?.postInvalidate()
        }
        // Without an anchor there is no place for the tip, so no tip or tap-to-close listener is
        // added and the dialog closes only by being cancelled.
        if (anchorView == null) {
            return
        }
        // 点击其它地方关闭
        binding?.contentLayout?.setOnClickListener {
            dismiss()
        }
        val tipView = UpAngleTextView(context)
        tipView.smallTriangle = true
        val desc = AppManager.getContext().getString(R.string.top_coupon_title)
        val highlight = AppManager.getContext().getString(R.string.top_coupon_content)
        val span = SpannableStringBuilder(desc).append(highlight)
        // The title range gets a 12dp size span. EXCLUSIVE_INCLUSIVE lets any text inserted at the
        // end of a span take on its style.
        span.setSpan(AbsoluteSizeSpan(12, true), 0, desc.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // The title in bold, the text after it in the normal weight (a style, not a font id).
        span.setSpan(StyleSpan(Typeface.BOLD), 0, desc.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        span.setSpan(
            StyleSpan(Typeface.NORMAL),
            desc.length, desc.length + highlight.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        tipView.text = span
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        tipView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        tipView.setTextColor(Color.BLACK)
        tipView.setPadding(
            kotlin.jvm.internal.DpDigestHelper.dpToPx(10f), kotlin.jvm.internal.DpDigestHelper.dpToPx(16f),
            kotlin.jvm.internal.DpDigestHelper.dpToPx(10f), kotlin.jvm.internal.DpDigestHelper.dpToPx(10f)
        )
        // The tip is dpToPx(220f) wide, set against the end edge with a dpToPx(16f) margin. Its
        // top sits dpToPx(12f) below the shifted anchor bottom; with the example above, that is
        // 320 plus dpToPx(12f).
        val width = kotlin.jvm.internal.DpDigestHelper.dpToPx(220f)
        val layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.rightMargin = kotlin.jvm.internal.DpDigestHelper.dpToPx(16f)
        layoutParams.topMargin = visibleRect.bottom + kotlin.jvm.internal.DpDigestHelper.dpToPx(12f)
        layoutParams.gravity = Gravity.END
        binding?.contentLayout?.addView(tipView, layoutParams)
    }

    override fun show() {
        super.show()
        // MATCH_PARENT in both directions makes the dialog cover the screen, so the anchor
        // rectangle and the tip margins line up with screen positions.
        window!!.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            window!!.attributes = this
        }
        window!!.setWindowAnimations(R.style.app_dialog_translucent_style)
    }
}
