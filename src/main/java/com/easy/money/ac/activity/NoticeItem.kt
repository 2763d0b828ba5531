/*
 * A Payload labelled "DialogNotice_TAG", with start time 2 and end time 12, whose data is the
 * Notice passed in.
 */
package com.easy.money.ac.activity

import com.easy.money.ac.enpty.Notice
import com.easy.money.ac.enpty.Payload

class NoticeItem(private val notice: Notice) : Payload {

    override fun getLabel(): String = "DialogNotice_TAG"

    override fun getStartTime(): Long = 2L
    override fun getEndTime(): Long = 12L

    override fun getData(): Any = notice
}
