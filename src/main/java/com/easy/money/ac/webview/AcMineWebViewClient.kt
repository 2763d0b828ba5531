/*
 * Intercepts navigation in a WebView. An "easymoney" finish link posts its index and page query
 * values to shared LiveData and closes the hosting activity; other easymoney hosts and all other
 * schemes go to the constructor callback, whose Boolean decides whether loading stops. Both
 * shouldOverrideUrlLoading overloads share checkedUrl. The remaining overrides log requests and
 * errors, and a one-shot flag clears the back history after the next navigation.
 */
package com.easy.money.ac.webview

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.annotation.Keep

import com.easy.money.app.utils.LiveDataUtils
import com.just.agentweb.WebViewClient

import coil.network.LogNotifyHelper

@Keep
class AcMineWebViewClient(
  context: Context?,
  val callback: (Uri) -> Boolean
) : WebViewClient() {
  /**
   * The finish branch casts this to Activity?, so it must be an Activity or null.
   */
  var context: Context? = null
  /**
   * Set through setNeedClearHistor and reset after one history clear.
   */
  private var mNeedClearHistor = false

  init {
    this.context = context
  }

  fun setNeedClearHistor(mNeedClearHistor: Boolean) {
    this.mNeedClearHistor = mNeedClearHistor
  }

  /**
   * Returns true only when the URL was consumed here. Empty URLs and an easymoney URL without a
   * host return false, so normal loading goes on; other schemes are the callback's to decide.
   */
  private fun checkedUrl(url: String?, view: WebView?): Boolean {
    if (TextUtils.isEmpty(url)) {
      LogNotifyHelper.debug("加载的链接为空")
      return false
    }
    LogNotifyHelper.debug("webView-$url")

    var uri = Uri.parse(url)

    if (uri.scheme == "easymoney") {
      val host = uri.host
      // An easymoney URL without a host skips the callback and returns false.
      if (host != null) {
        when (host) {
          // 完成页面
          "com.easymoney.finish" -> {
            val activity = context as Activity?
            val index = uri.getQueryParameter("index")
            val page = uri.getQueryParameter("page")
            try {
              // toInt throws on non-numeric text. For "index=2&page=x" the exception comes before
              // either postValue, so nothing is posted, but the activity still finishes. A missing
              // parameter posts null.
              val indexInt = index?.toInt()
              val pageInt = page?.toInt()
              val mainIndex = indexInt
              val homeTaskIndex = pageInt
              // postValue hands the value to the main thread later, so observers may see it after
              // finish() has run.
              LiveDataUtils.mainIndex.postValue(mainIndex)
              LiveDataUtils.homeTask.postValue(homeTaskIndex)
            } catch (e: Exception) {
              e.printStackTrace()
            }
            activity?.finish()
            return true
          }
          else -> {
            return callback.invoke(uri)
          }
        }
      }
      return false
    }
    // Other schemes go to the callback too (the sign-in page's redirect carries its code there).
    return callback.invoke(uri)
  }

  @Keep
  override fun shouldOverrideUrlLoading(
    view: WebView?,
    request: WebResourceRequest?
  ): Boolean {
    val url = request?.url
    // A true result cancels the load. Otherwise the parent class decides.
    if (checkedUrl(url = url.toString(), view = view)) {
      return true
    }
    return super.shouldOverrideUrlLoading(view, request)
  }

  @Keep
  override fun shouldOverrideUrlLoading(
    view: WebView?,
    url: String?
  ): Boolean {
    if (checkedUrl(url = url, view = view)) {
      return true
    }
    return super.shouldOverrideUrlLoading(view, url)
  }

  override fun onReceivedError(
    view: WebView?,
    request: WebResourceRequest?,
    error: WebResourceError?
  ) {
    super.onReceivedError(view, request, error)
    // WebResourceError's code and description getters need API 23.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Log.e("12345", "webview-onReceivedError-url:${request?.url}, ${error?.errorCode},${error?.description}")
    }
  }

  override fun onReceivedError(
    view: WebView?,
    errorCode: Int,
    description: String?,
    failingUrl: String?
  ) {
    super.onReceivedError(view, errorCode, description, failingUrl)
  }

  override fun onReceivedHttpError(
    view: WebView?,
    request: WebResourceRequest?,
    errorResponse: WebResourceResponse?
  ) {
    super.onReceivedHttpError(view, request, errorResponse)
    // The text labelled msg is the response encoding, not a status message.
    Log.e("12345", "webview-onReceivedHttpError-url:${request?.url},code： ${errorResponse?.statusCode}，msg:${errorResponse?.encoding}")
  }

  override fun shouldInterceptRequest(
    view: WebView?,
    url: String?
  ): WebResourceResponse? {
    LogNotifyHelper.debug("webView-Intercept2-$url")
    return super.shouldInterceptRequest(view, url)
  }

  @Keep
  override fun shouldInterceptRequest(
    view: WebView?,
    request: WebResourceRequest?
  ): WebResourceResponse? {
    LogNotifyHelper.debug("webView-Intercept-${request?.url}")
    return super.shouldInterceptRequest(view, request)
  }

  @Keep
  override fun onReceivedSslError(
    view: WebView?,
    handler: SslErrorHandler?,
    error: SslError?
  ) {
    super.onReceivedSslError(view, handler, error)
  }

  @Keep
  override fun doUpdateVisitedHistory(
    view: WebView,
    url: String?,
    isReload: Boolean
  ) {
    super.doUpdateVisitedHistory(view, url, isReload)
    // The flag is reset before clearHistory so only one navigation clears history. Running here,
    // after the new page's entry exists, drops the earlier pages from back navigation.
    if (mNeedClearHistor) {
      setNeedClearHistor(false)
      view.clearHistory()
    }
  }
}
