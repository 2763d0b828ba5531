package com.easy.money.base.connect.exception

/** 解析错误 */
class AcMyParsingException(e: Exception? = null, msg: String) :
        AcMyOkhttpException(-1, if (msg.isEmpty()) "parsing failed" else msg, e)
