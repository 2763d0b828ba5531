package com.easy.money.ac.activity

import android.os.Bundle
import android.view.View
import com.easy.money.ac.databinding.ActivityLogQueryTimeBinding
import com.easy.money.ac.managers.LogShowManager
import com.easy.money.base.p.AcSuperActivity

/**
 * The log query page of the debug panel: the HTTP log of the last N minutes.
 */
class AcLogQueryTimeActivity : AcSuperActivity() {
    lateinit var binding: ActivityLogQueryTimeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogQueryTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener(ClickDispatcher(this, 0))
        binding.queryButton.setOnClickListener(MixedClickListener(this, 0))
    }

    companion object {
        /** Back. */
        @JvmStatic
        fun handleClick(activity: AcLogQueryTimeActivity, view: View) {
            activity.finish()
        }

        /** Shows the requests of the last N minutes (N from the field, 10 when empty). */
        @JvmStatic
        fun onQueryTimeClick(activity: AcLogQueryTimeActivity, view: View) {
            val minutes = activity.binding.minutesText.text.toString().toLongOrNull() ?: 10L
            val end = System.currentTimeMillis()
            val logs = LogShowManager.loadHttpLog(end - minutes * 60_000L, end + 1)
            activity.binding.resultText.text = logs.joinToString("\n\n")
        }
    }
}
