/*
 * Pairs an integer code with an optional message that defaults to null.
 */
package com.easy.money.ac.enpty

import androidx.annotation.Keep

@Keep
data class GoogleIdCode(
    @Keep
    var code: Int,
    @Keep
    var msg: String? = null) {
}
