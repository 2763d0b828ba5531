/*
 * A Payload labelled with the AcDialogGetDoubleHint class name, with start time 0, end time 1 and
 * data 0.
 */
package com.easy.money.ac.activity

import com.easy.money.ac.dialogs.AcDialogGetDoubleHint
import com.easy.money.ac.enpty.Payload

class GetDoubleHintFirstItem : Payload {

    override fun getLabel(): String = AcDialogGetDoubleHint::class.java.name

    override fun getStartTime(): Long = 0L

    override fun getEndTime(): Long = 1L

    override fun getData(): Any = 0
}
