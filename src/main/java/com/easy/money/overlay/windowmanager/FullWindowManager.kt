/*
 * Shows two short-lived overlay windows above other apps, a money view and a timing view. When
 * overlay permission is missing on API 23 or later, it shows an ordinary toast instead. Each show
 * call runs on the main thread through GlobalScope and removes any view still held in its shared
 * field. It then builds a fresh view, adds it as a non-focusable, top-aligned, wrap-content
 * window, schedules its removal after 3000 ms and vibrates. The show methods, removeStartViewTask
 * and RemoveViewRunnable all read and clear startWindowView and goldWindowView, so these fields
 * are the shared state. requestOverlayPermission sends the user to the system screen where the
 * permission can be granted.
 */
package com.easy.money.ac.windowmanager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import com.easy.money.ac.R
import com.easy.money.ac.managers.AppManager
import com.easy.money.base.connect.utils.vibrate.VibrateHelper
import com.gx.app.gappx.utils.windowmanager.ToastViews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A singleton holding the currently attached overlay views in static fields, so a later show call
 * or a delayed removal can reach the view an earlier call added.
 */
@SuppressLint("StaticFieldLeak")
object FullWindowManager {
    /**
     * One shared instance is posted every time, so the start window's delayed removal always runs
     * the same task (task 0 of the R8-merged TaskRunner, which stays out with the SDK code it was
     * merged with).
     */
    val removeStartViewTask = Runnable {
        // The field is read when the task fires, not captured when it is posted, so it removes
        // whichever start view is current at that moment.
        try {
            startWindowView?.let {
                val windowManager =
                    it.context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.removeView(it)
            }
            // This is skipped when removeView throws, for example on a view that is not attached,
            // so the field keeps its old view.
            startWindowView = null
        } catch (ee: Exception) {
            ee.printStackTrace()
        }
    }
    /**
     * The start window view between showStartWindow adding it and its delayed removal; null when
     * none is shown.
     */
    var startWindowView: View? = null
    /**
     * The money view between showGoldWindow adding it and RemoveViewRunnable clearing it; null
     * when none is shown.
     */
    var goldWindowView: View? = null

    /**
     * A null activity makes the !! throw a NullPointerException, which is caught, so the call
     * falls through to the app details screen.
     */
    fun requestOverlayPermission(activity: Activity?) {
        try {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Q onward the package URI opens this app's own overlay entry; below Q the
                // intent has no data and opens the general overlay list.
                intent.data = Uri.fromParts("package", activity!!.packageName, null)
            }
            // The result comes back to the activity's onActivityResult under request code 1001122.
            activity!!.startActivityForResult(intent, 1001122)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                // Opens the app details screen, from which the users can enable permissions.
                val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // NEW_TASK is required because this intent and the later ones start from the
                // AppManager context rather than from an activity.
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppManager.getContext().startActivity(settingsIntent)
            } catch (e2: Exception) {
                e2.printStackTrace()

                try {
                    // Opens the general settings screen for apps.
                    val settingsIntent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppManager.getContext().startActivity(settingsIntent)
                } catch (e3: Exception) {
                    e3.printStackTrace()

                    // Opens the main settings screen
                    val settingsIntent = Intent(Settings.ACTION_SETTINGS)
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppManager.getContext().startActivity(settingsIntent)
                }
            }
        }
    }


    /**
     * The call returns at once and the work runs later on the main thread, which owns the overlay
     * views. A null context or money shows nothing. A null avatar becomes "" for the toast but is
     * passed as null to buildMoneyView.
     */
    fun showGoldWindow(context: Context?, money: String?, avatar: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            context ?: return@launch
            money ?: return@launch
            // Below M no runtime check is made and the overlay path is always taken.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                ToastViews.showMoneyToast(context, money, avatar ?: "")
                return@launch
            }

            try {
                // The previous money view is removed first, so at most one money window stays
                // attached through this field.
                try {
                    goldWindowView?.let {
                        val windowManager =
                            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        windowManager.removeView(it)
                    }
                    goldWindowView = null
                } catch (ee: Exception) {
                    ee.printStackTrace()
                }

                // The field is still non-null here only if the removal above threw; in that case
                // the old view is reused instead of building a new one.
                if (goldWindowView == null) {
                    goldWindowView = ToastViews.buildMoneyView(context, money, avatar)
                }
                val layoutParams = WindowManager.LayoutParams()
                // TYPE_APPLICATION_OVERLAY is the window type that overlay permission allows from
                // O onward; older releases use TYPE_PHONE.
                layoutParams.type = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                }else{
                    @Suppress("DEPRECATION")
                    WindowManager.LayoutParams.TYPE_PHONE
                }
                // NOT_FOCUSABLE leaves key input with the app underneath. NOT_TOUCH_MODAL passes
                // touches outside the view to the windows behind it. SHOW_WHEN_LOCKED lets the
                // view appear over the lock screen.
                layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
                layoutParams.gravity = Gravity.TOP
                layoutParams.format = PixelFormat.TRANSPARENT
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

                // A view that still has a parent cannot be added as a window root, so it is
                // detached from any ViewGroup first.
                goldWindowView?.let {
                    val parent: ViewParent? = it.parent
                    parent?.let {
                        try {
                            if (parent is ViewGroup) {
                                parent.removeView(goldWindowView)
                            }
                        } catch (err: Exception) {
                            err.printStackTrace()
                        }
                    }
                }
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.addView(goldWindowView, layoutParams)
                // Each call posts a new RemoveViewRunnable. When it fires after 3000 ms, it
                // removes whatever view goldWindowView holds at that time.
                goldWindowView?.postDelayed(RemoveViewRunnable(context), 3000)
                VibrateHelper.getInstance().vibrate(
                        context,
                        longArrayOf(200, 200, 200, 200)
                )
            } catch (e: Exception) {
                // After any failure while adding, the view is removed and the field cleared, so
                // the next call starts from null.
                e.printStackTrace()
                try {
                    goldWindowView?.let {
                        val windowManager =
                            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        windowManager.removeView(it)
                    }
                    goldWindowView = null
                } catch (ee: Exception) {
                    ee.printStackTrace()
                }
            }
        }
    }


    /**
     * Works like showGoldWindow, but the text always comes from R.string.cp_is_timing. The removal
     * steps use the view's own application context, so they do not depend on the context passed
     * in.
     */
    fun showStartWindow(context: Context) {
        GlobalScope.launch(Dispatchers.Main) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                ToastViews.showGameStartToast(context, AppManager.getContext().getString(R.string.cp_is_timing))
                return@launch
            }
            try {
                try {
                    startWindowView?.let {
                        val windowManager = it.context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        windowManager.removeView(it)
                    }
                    startWindowView = null
                } catch (ee: Exception) {
                    ee.printStackTrace()
                }

                if (startWindowView == null) {
                    // The string is resolved through AppManager's context rather than the context
                    // passed in.
                    startWindowView = ToastViews.buildGameStartView(context, AppManager.getContext().getString(R.string.cp_is_timing))
                }
                val layoutParams = WindowManager.LayoutParams()

                layoutParams.type = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                }else{
                    @Suppress("DEPRECATION")
                    WindowManager.LayoutParams.TYPE_PHONE
                }

                layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
                layoutParams.gravity = Gravity.TOP
                layoutParams.format = PixelFormat.TRANSPARENT
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

                startWindowView?.let {
                    val parent: ViewParent? = it.parent
                    parent?.let {
                        try {
                            if (parent is ViewGroup) {
                                parent.removeView(startWindowView)
                            }
                        } catch (err: Exception) {
                            err.printStackTrace()
                        }
                    }
                }

                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.addView(startWindowView, layoutParams)
                // Removed after 3000 ms by removeStartViewTask.
                startWindowView?.postDelayed(removeStartViewTask, 3000)
                VibrateHelper.getInstance().vibrate(
                        context,
                        longArrayOf(200, 200, 200, 200)
                )
            } catch (e: Exception) {
                // On failure the view is removed and cleared, the same cleanup removeStartViewTask
                // performs.
                e.printStackTrace()
                try {
                    startWindowView?.let {
                        val windowManager =
                            it.context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        windowManager.removeView(it)
                    }
                    startWindowView = null
                } catch (ee: Exception) {
                    ee.printStackTrace()
                }
            }
        }
    }
}
