package com.easy.money.ac.enpty

import androidx.annotation.Keep

/** gx/nulamp/v1: names of users who just earned coins, rotated in the double-reward hint. */
@Keep
class UserMarquee {
    @Keep
    var data: ArrayList<String>? = null
}
