/*
 * Payload carrying the given string under a fixed label, with start time 0 and end time 6.
 */
package com.easy.money.ac.activity

import com.easy.money.ac.enpty.Payload

class MatchAwardDialogItem constructor(val s: String) : Payload {

    override fun getStartTime(): Long? = 0L

    override fun getLabel(): String? = "DialogMatchAward_TAG"

    override fun getEndTime(): Long? = 6L

    override fun getData(): Any? = s
}
