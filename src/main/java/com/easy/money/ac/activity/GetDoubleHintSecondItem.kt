/*
 * A Payload with the same AcDialogGetDoubleHint label as the first item, but start time 2, end
 * time 10 and data 1.
 */
package com.easy.money.ac.activity

import com.easy.money.ac.dialogs.AcDialogGetDoubleHint
import com.easy.money.ac.enpty.Payload

class GetDoubleHintSecondItem : Payload{

    override fun getLabel(): String = AcDialogGetDoubleHint::class.java.name

    override fun getStartTime(): Long = 2L

    override fun getEndTime(): Long = 10L

    override fun getData(): Any = 1

}
