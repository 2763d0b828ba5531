package com.easy.money.base.connect.exception

/**
 * http 异常
 */
class AcMyHttpCodeException(code: Int, msg: String, e: Exception? = null) :
        AcMyOkhttpException(
            code,
            "http error background server access failed - $code-{$msg}",
            e
        )
