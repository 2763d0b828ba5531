/*
 * A plain Dialog that inflates simple_dialog, closes on an outside touch and sends the action
 * view's click to GuideClickDispatcher. On show it stretches to full width, centered.
 */
package com.easy.money.ac.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.easy.money.ac.R
import com.easy.money.ac.activity.GuideClickDispatcher

class SimpleDialog constructor(activity: Activity) : Dialog(activity, 2131821624) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.simple_dialog)
        // A touch outside the window closes the dialog.
        setCanceledOnTouchOutside(true)
        // Must run after setContentView; before it, findViewById finds no view.
        findViewById<TextView>(R.id.action).setOnClickListener(GuideClickDispatcher(this, 5))
    }

    override fun show() {
        super.show()
        // Assigning the attributes back is what applies the changed width and gravity.
        window!!.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            window!!.attributes = this
        }
        window!!.setWindowAnimations(2131821624)
    }
}
