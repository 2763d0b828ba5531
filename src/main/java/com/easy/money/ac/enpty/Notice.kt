/*
 * Describes a notice by an integer key, an image address and a link, which default to zero and
 * empty strings.
 */
package com.easy.money.ac.enpty

import androidx.annotation.Keep

@Keep
class Notice {
    @Keep
    /**
     *公告键值
     */
    var id = 0

    @Keep
    /**
     *公告图标地址
     */
    var image = ""

    @Keep
    /**
     *跳转地址友链
     */
    var url = ""
}
