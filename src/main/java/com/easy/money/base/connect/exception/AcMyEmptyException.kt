package com.easy.money.base.connect.exception

/** 为空解析 */
class AcMyEmptyException(msg: String, e: Exception? = null) : AcMyOkhttpException(
    -1, if (msg.isEmpty()) "server returns empty" else msg, e
)
