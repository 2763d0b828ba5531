/*
 * Used by the four-digit roll on listOne; when that list goes idle it picks the amount to show,
 * adds a DoubleRewardTextUpdater to the dialog's animator and starts it, as
 * DoubleRewardScrollListener4 does.
 */
package com.easy.money.ac.dialogs

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class DoubleRewardScrollListener9(private val dialog: DoubleRewardDialog) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only the idle state counts; dragging and settling states pass through to super alone.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val targetValue = dialog.data?.let { data ->
                data.doubleMoney?.toString() ?: data.money?.toString()
            } ?: ""

            // Each updater gets its own flag, so state is not shared between idle events.
            val hasTriggered = Ref.BooleanRef()
            dialog.animator?.addUpdateListener(
                DoubleRewardTextUpdater(
                    dialog = dialog,
                    changed = hasTriggered,
                    money = targetValue,
                ),
            )
            dialog.animator?.start()
        }
    }
}
