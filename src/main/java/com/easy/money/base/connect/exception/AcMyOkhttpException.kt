/*
 * Base exception holding a mutable code, message and optional wrapped exception; subclasses choose
 * the code and message text.
 */
package com.easy.money.base.connect.exception

/** okhttp自定义异常 */
open class AcMyOkhttpException(
    var code: Int,
    var msg: String,
    var exception: Exception? = null
) : Exception() {
    /**
     * 可读异常信息
     */
    override fun getLocalizedMessage(): String {
            val localizedMessage = super.localizedMessage
            // Yields text like "code:-1,msg:parsing failed,localizedMessage:…".
            return "code:$code,msg:$msg,localizedMessage:$localizedMessage"
        }
}
