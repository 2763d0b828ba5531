/*
 * Carries a nullable code, three strings defaulting to empty, and a duration defaulting to -1.
 */
package com.easy.money.ac.enpty

import androidx.annotation.Keep

@Keep
data class AcBanData(

    @Keep var code: Int?,
    @Keep var rid: String? = "",
    @Keep var ename: String? = "",
    @Keep var msg: String? = "",
    @Keep var duration: Int = -1,


    )
