/*
 * Routes JavaScript confirm() calls from the page to native permission checks or to handlers the
 * host supplies. The page sends a JSON message whose integer "type" picks a branch, with an
 * optional "msg" string passed on to some handlers. Usage-stats, location and overlay checks
 * answer the JsResult here; the other types hand the JsResult to the matching callback property,
 * which the host must set before the page sends that type. Window creation and closing go to the
 * constructor lambdas.
 */
package com.easy.money.ac.webview

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Message
import android.provider.Settings
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView

import com.easy.money.ac.dialogs.StatisticsDialog
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.service.AcTimeService
import com.easy.money.app.utils.LocationPermissionUtils
import com.just.agentweb.WebChromeClient

import coil.memory.SettingsJsonHelper
import coil.network.LogNotifyHelper

import org.json.JSONObject

class AcMineWebChromeClient(
  private val context: Context,
  private val createWindowCallback: ((view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?) -> Boolean)?,
  private val closeWindowCallback: ((view: WebView?) -> Unit)?
) : WebChromeClient() {

  // 悬浮窗权限的callback
  var overlayCallback: ((result: JsResult?) -> Boolean)? = null

  // type 4/5 的callback
  var dialogCallback: ((result: JsResult?, isServiceRefresh: Boolean) -> Unit)? = null

  // type 6/7 的callback
  var statsCallback: ((result: JsResult?, isForward: Boolean) -> Unit)? = null

  // type 8/9 的callback
  var notifyCallback: ((result: JsResult?, isServiceRefresh: Boolean) -> Unit)? = null

  // type 10 的callback
  var cancelCallback: ((result: JsResult?) -> Unit)? = null

  // type 11/12 的callback
  var promptCallback: ((result: JsResult?, msg: String, param: Int) -> Unit)? = null

  override fun onCloseWindow(window: WebView?) {
    super.onCloseWindow(window)
    closeWindowCallback?.invoke(window)
  }

  /**
   * Returning true means this class or a callback owns the JsResult; returning false lets the
   * WebView show its default confirm dialog.
   */
  override fun onJsConfirm(
    view: WebView?,
    url: String?,
    message: String?,
    result: JsResult?
  ): Boolean {
    LogNotifyHelper.debug("onJsConfirm：$message")
    try {
      // A null message skips parsing and falls through to super at the end.
      if (message != null) {
        val jsonObject = JSONObject(message)
        if (!jsonObject.has("type")) {
          return false
        }
        // A missing "msg" becomes an empty string, so the prompt handlers always get a non-null
        // text.
        val msg = if (jsonObject.has("msg")) jsonObject.getString("msg") else ""
        // For example '{"type":11,"msg":"hi"}' ends in promptCallback(result, "hi", 0), and type
        // 12 passes 1 instead.
        when (jsonObject.getInt("type")) {
          1 -> hasAppStatspermission(result)

          2 -> if (LocationPermissionUtils.hasLocationPermission(context)) result?.confirm() else result?.cancel()

          3 -> {
            LogNotifyHelper.debug("悬浮窗文案" + msg)
            // Overlay permission only needs checking from API 23 on; older devices confirm at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
              // 这里由外部处理
              overlayCallback?.invoke(result)
            } else {
              result?.confirm()
            }
          }

          4 -> dialogCallback?.invoke(result,false)
          5 -> dialogCallback?.invoke(result,true)

          6 -> statsCallback?.invoke(result, true)
          7 -> statsCallback?.invoke(result, false)

          8 -> notifyCallback?.invoke(result, false)
          9 -> notifyCallback?.invoke(result, true)

          10 -> cancelCallback?.invoke(result)

          11 -> promptCallback?.invoke(result, msg, 0)
          12 -> promptCallback?.invoke(result, msg, 1)

          else -> return false
        }
        // Each handled type reports true even when its callback is null, so no default dialog
        // appears.
        return true
      }
    } catch (e: Exception) {
      // A message that is not JSON, or a non-numeric "type", lands here and then goes to super, so
      // a plain confirm() still works.
      e.printStackTrace()
    }
    return super.onJsConfirm(view, url, message, result)
  }

  override fun onCreateWindow(
    view: WebView?,
    isDialog: Boolean,
    isUserGesture: Boolean,
    resultMsg: Message?
  ): Boolean {
    // With no callback set, or one that returns null, the default window handling applies.
    return createWindowCallback?.invoke(view, isDialog, isUserGesture, resultMsg)
      ?: super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
  }

  override fun onJsAlert(
    view: WebView?,
    url: String?,
    message: String?,
    result: JsResult?
  ): Boolean {
    return super.onJsAlert(view, url, message, result)
  }

  override fun onJsPrompt(
    view: WebView?,
    url: String?,
    message: String?,
    defaultValue: String?,
    result: JsPromptResult?
  ): Boolean {
    return super.onJsPrompt(view, url, message, defaultValue, result)
  }

  /**
   * Confirms when the app-ops mode for usage stats is MODE_ALLOWED. Otherwise it cancels and
   * offers a dialog that can lead to the system settings.
   */
  fun hasAppStatspermission(result: JsResult?) {
    var hasStatsPermission = true
    val context = AppManager.getAppContext()
    try {
      val packageManager = context.packageManager
      val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
      val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
      // checkOpNoThrow reports a denied op as a mode value rather than by throwing.
      val mode = appOpsManager.checkOpNoThrow(
        AppOpsManager.OPSTR_GET_USAGE_STATS,
        applicationInfo.uid, applicationInfo.packageName
      )
      hasStatsPermission = (mode == AppOpsManager.MODE_ALLOWED)
    } catch (e: Exception) {
      // 查询失败时按已授权处理
    }
    if (hasStatsPermission) {
      result?.confirm()
    } else {
      // The page gets its cancel before the dialog shows, so the user's choice in the dialog never
      // reaches the page.
      result?.cancel()
      StatisticsDialog(this.context) { forward ->
        if (forward) {
          // On forward, the service is started with action "6" before usage-access settings open.
          val appContext = AppManager.getAppContext()
          val intent = Intent(appContext, AcTimeService::class.java)
          intent.action = "6"
          AcTimeService.startService(appContext, intent)
          SettingsJsonHelper.openUsageAccessSettings(AppManager.getAppContext())
        }
      }.apply { show() }
    }
  }

}
