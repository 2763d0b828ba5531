/*
 * Shows a full-screen notice built around copied text, with close, skip and copy actions. onCreate
 * looks up the views by id and builds the title from two string resources around copyText. The
 * copy action shows the activity's loading indicator; through waitFinish it closes that indicator
 * and this dialog 5000 ms later. Close and skip dismiss the dialog at once.
 */
package com.easy.money.ac.dialogs

import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity

/**
 * [引流提示]
 */
class DiversionDialog(
    val activity: AcMainActivity,
    val bookName: String?,
    private val copyText: String?,
): CoroutineDialog(activity, R.style.app_dialog_transparent_style) {

    /**
     * Keeps the AcMainActivity type so that showLoadDialog and closeLoading can be called. Inside
     * this class it takes the place of Dialog's own context.
     */
    private val context = activity
    /**
     * These lateinit views are assigned in onCreate, so reading them before the first show()
     * throws.
     */
    lateinit var mCopy: TextView
    lateinit var mBtnOk: TextView
    lateinit var mClose: ImageView
    lateinit var mTvTitle: TextView
    lateinit var mRootRoot: View

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_dialog_diversion)

        mCopy = findViewById(R.id.app_dialog_diversion_copy_successfully_tv)
        mBtnOk = findViewById(R.id.app_dialog_diversion_skip_btn)
        mTvTitle = findViewById(R.id.dialog_diversion_tv_title)
        val contentLayout: View = findViewById(R.id.dialog_diversion_root_layout)
        mRootRoot = findViewById(R.id.dialog_diversion_root_root)
        mClose = findViewById(R.id.app_book_diversion_close_iv)
        // 拦截内容区域的点击
        mRootRoot.setOnClickListener(null)
        mCopy.setOnClickListener {
            context.showLoadDialog("")
            // 5s后自动关闭
            "".waitFinish(5000) {
                context.closeLoading()
                dismiss()
            }
        }
        mClose.setOnClickListener {
            dismiss()
        }
        mBtnOk.setOnClickListener {
            dismiss()
        }
        mCopy.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // A null copyText appears as the text "null" inside the title.
        val message = "${context.getString(R.string.app_book_title)}$copyText\n" +
                context.getString(R.string.app_copy_tip)
        mTvTitle.text = message
        setCanceledOnTouchOutside(true)
    }

    override fun show() {
        super.show()
        window!!.attributes?.apply {
            width = (ViewGroup.LayoutParams.MATCH_PARENT)
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            window!!.attributes = this
        }
        window!!.setWindowAnimations(R.style.app_dialog_transparent_style)
    }

    override fun dismiss() {
        super.dismiss()
    }
}

/** Runs [block] on the main thread once [delayMs] has passed. */
private fun String.waitFinish(delayMs: Long, block: () -> Unit) {
    android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(block, delayMs)
}
