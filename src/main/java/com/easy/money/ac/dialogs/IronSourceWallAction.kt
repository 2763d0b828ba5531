/*
 * Asks the shared IronSourceManager instance to show its wall on the dialog's activity.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.wall.IronSourceManager

internal class IronSourceWallAction(
    private val dialog: AcDialogTestMsg,
) : () -> Unit {
    override fun invoke() {
        IronSourceManager.instance.showWall(dialog.activity)
    }
}
