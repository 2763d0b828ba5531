/*
 * Adds three headers to every outgoing request and passes it on down the OkHttp chain: a fixed
 * octet-stream content type, the app's package name, and the channel that AppUtils reads.
 */
package com.easy.money.ac.utils.http

import com.easy.money.ac.managers.AppManager
import com.easy.money.base.utils.acUtils.AppUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class AppHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast assumes the chain is a RealInterceptorChain; any other Chain implementation
        // throws ClassCastException here.
        val request = (chain as RealInterceptorChain).request()
        val newRequest = request.newBuilder()
            .addHeader("Content-Type", "application/octet-stream")
            .addHeader("x-app", AppManager.getContext().packageName)
            .addHeader("X-Channel", AppUtils.getChannel(AppManager.getContext()))
            .build()
        return chain.proceed(newRequest)
    }
}
