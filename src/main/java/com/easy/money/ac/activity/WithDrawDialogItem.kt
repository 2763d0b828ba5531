/*
 * Payload with no data, start time 0 and end time 2, labelled for the withdraw dialog.
 */
package com.easy.money.ac.activity

import com.easy.money.ac.dialogs.AcDialogUserGetWithDraw
import com.easy.money.ac.enpty.Payload

class WithDrawDialogItem : Payload {

    override fun getStartTime(): Long? = 0

    /**
     * The fully qualified class name ties the label to the AcDialogUserGetWithDraw class.
     */
    override fun getLabel(): String = AcDialogUserGetWithDraw::class.java.name

    override fun getEndTime(): Long? = 2

    override fun getData(): Any? = null
}
