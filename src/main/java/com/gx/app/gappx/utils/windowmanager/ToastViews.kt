/*
 * Builds gold-on-gradient toast layouts in code and shows them either as a toast or, from API 30
 * on, as a notification. The two build methods return a LinearLayout row with no parent. The two
 * show methods hand that row to a Toast on the main dispatcher when the SDK is below 30. Otherwise
 * they pass this app's launch intent and a message string to LogNotifyHelper.showNotification.
 * Neither show method returns a result, and exceptions thrown while building or showing the toast
 * are printed, not rethrown.
 */
package com.gx.app.gappx.utils.windowmanager

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import coil.load

import com.easy.money.ac.managers.AppManager
import com.easy.money.app.utils.AppFonts
import com.easy.money.app.utils.CircleCropTransform
import com.gx.app.gappx.R

import kotlin.jvm.internal.DpDigestHelper

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state: every call builds fresh views from the context it is given, so nothing is shared
 * between toasts.
 */
object ToastViews {

    /**
     * Lays out three children from left to right: a 44-unit coin image, a weighted middle column
     * holding the amount and the earn label, and an avatar block at the right end.
     */
    fun buildMoneyView(context: Context, money: String?, avatar: String?): LinearLayout {
        val view = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(DpDigestHelper.dpToPx(5f), DpDigestHelper.dpToPx(5f), DpDigestHelper.dpToPx(5f), DpDigestHelper.dpToPx(5f))
            minimumWidth = DpDigestHelper.dpToPx(335f)
            setBackgroundResource(R.drawable.shape_common_bg_gradient)
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
        }

        val image = ImageView(context).apply {
            // Coil loads the resource image asynchronously, so it may appear a moment after the
            // view is attached.
            load(R.mipmap.bg_toast_money)
        }
        view.addView(image, LinearLayout.LayoutParams(DpDigestHelper.dpToPx(44f), DpDigestHelper.dpToPx(44f)).apply {
            setMargins(DpDigestHelper.dpToPx(8f), DpDigestHelper.dpToPx(8f), DpDigestHelper.dpToPx(8f), DpDigestHelper.dpToPx(8f))
        })

        view.addView(LinearLayout(context).also { moneyLayout ->
            moneyLayout.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply { weight = 1f }
            moneyLayout.gravity = Gravity.CENTER_VERTICAL
            moneyLayout.orientation = LinearLayout.HORIZONTAL

            moneyLayout.addView(TextView(context).apply {
                // Giving the amount text an id lets it be looked up with findViewById in the
                // returned row.
                id = R.id.moneyView
                setTextColor(ContextCompat.getColor(context, R.color.text_color_gold))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21f)
                typeface = AppFonts.primaryFont
                // Single line keeps a long amount from wrapping and making the toast taller.
                isSingleLine = true
                // The amount gets a leading plus sign, so money "20" renders as "+20".
                text = "+$money"
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { leftMargin = DpDigestHelper.dpToPx(12f) })

            moneyLayout.addView(TextView(context).apply {
                setText(R.string.string_earn)
                setTextColor(ContextCompat.getColor(context, R.color.text_color_gold))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                typeface = AppFonts.primaryFont
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginStart = DpDigestHelper.dpToPx(12f)
                marginEnd = DpDigestHelper.dpToPx(5f) })
        })

        view.addView(LinearLayout(context).also { headLayout ->
            headLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginEnd = DpDigestHelper.dpToPx(2f) }
            headLayout.setBackgroundResource(R.drawable.shape_white_alpha20_left_circle)
            headLayout.gravity = Gravity.CENTER_VERTICAL
            headLayout.orientation = LinearLayout.HORIZONTAL
            // The minimum height keeps the left-rounded background 56 units tall, even though its
            // children are only 16 and 25 units.
            headLayout.minimumHeight = DpDigestHelper.dpToPx(56f)

            headLayout.addView(ImageView(context).apply {
                setImageResource(R.mipmap.ic_money_toast_arrow)
            }, LinearLayout.LayoutParams(DpDigestHelper.dpToPx(16f), DpDigestHelper.dpToPx(16f)).apply { marginStart = DpDigestHelper.dpToPx(13f) })

            headLayout.addView(ImageView(context).also {
                // A null avatar is replaced with an empty string, so load always receives a
                // non-null model; if the request fails, error() shows the coin image instead.
                val imageUrl = avatar ?: ""
                it.load(imageUrl) {
                    transformations(CircleCropTransform())
                    error(R.mipmap.bg_toast_money)
                }
            }, LinearLayout.LayoutParams(DpDigestHelper.dpToPx(25f), DpDigestHelper.dpToPx(25f)).apply {
                marginStart = DpDigestHelper.dpToPx(8f)
                marginEnd = DpDigestHelper.dpToPx(13f)
            })
        })

        return view
    }

    /**
     * Same outer row as buildMoneyView, but with the app icon and one message line instead of an
     * amount and an avatar.
     */
    fun buildGameStartView(context: Context, msg: String?): LinearLayout {
        val view = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            minimumWidth = DpDigestHelper.dpToPx(335f)
            setPadding(DpDigestHelper.dpToPx(5f), DpDigestHelper.dpToPx(5f), DpDigestHelper.dpToPx(5f), DpDigestHelper.dpToPx(5f))
            setBackgroundResource(R.drawable.shape_common_bg_gradient)
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
        }

        val image = ImageView(context).apply {
            setImageResource(R.mipmap.ic_toast_app_icon)
        }
        view.addView(image, LinearLayout.LayoutParams(DpDigestHelper.dpToPx(44f), DpDigestHelper.dpToPx(44f)).apply {
            marginStart = DpDigestHelper.dpToPx(12f)
        })

        view.addView(TextView(context).apply {
            // isEmpty is true for both null and "", and either case falls back to the default
            // start-playing text.
            if (TextUtils.isEmpty(msg)) {
                setText(R.string.start_playing_game)
            } else {
                text = msg
            }
            setTextColor(ContextCompat.getColor(context, R.color.text_color_gold))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            typeface = AppFonts.primaryFont
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = DpDigestHelper.dpToPx(4f)
        })

        return view
    }

    fun showMoneyToast(context: Context, money: String, avatar: String?) {
        // Custom toast views are only shown below Android 11 (API 30)
        if (Build.VERSION.SDK_INT < 30) {
            // The coroutine runs in GlobalScope, so it is not cancelled with the caller;
            // withContext(Main) moves Toast creation onto the main thread, which Toast requires.
            GlobalScope.launch(CoroutineName("FullView-showToastGameMoney")) {
                try {
                    withContext(Dispatchers.Main) {
                        with(Toast(context)) {
                            view = buildMoneyView(context, money, avatar)
                            // Places the toast at the top of the screen with no x or y offset.
                            setGravity(Gravity.TOP, 0, 0)
                            duration = Toast.LENGTH_SHORT
                            show()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }else{
            // The notification's intent is this app's own launcher intent, looked up by its
            // package name; the !! throws if the package manager returns null.
            val launchIntent =
                AppManager.appContext.packageManager.getLaunchIntentForPackage(AppManager.appContext.packageName)
            // The amount sits between two string resources with single spaces, so money "20" gives
            // "<tips> 20 <tips_2>".
            coil.network.LogNotifyHelper.showNotification(
                launchIntent!!,
                "${AppManager.appContext.getString(R.string.ios_step_tips)} $money ${AppManager.appContext.getString(R.string.ios_step_tips_2)}"
            )
        }
    }

    /**
     * Follows the same path as showMoneyToast: below API 30 the toast falls back to the default
     * text when msg is empty, while the notification branch passes msg unchanged.
     */
    fun showGameStartToast(context: Context, msg: String?) {
        // Custom toast views are only shown below Android 11 (API 30)
        if (Build.VERSION.SDK_INT < 30) {
            GlobalScope.launch(CoroutineName("FullView-showToastGameStart")) {
                try {
                    withContext(Dispatchers.Main) {
                        with(Toast(context)) {
                            view = buildGameStartView(context, msg)
                            setGravity(Gravity.TOP, 0, 0)
                            duration = Toast.LENGTH_SHORT
                            show()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            val launchIntent =
                AppManager.appContext.packageManager.getLaunchIntentForPackage(AppManager.appContext.packageName)
            coil.network.LogNotifyHelper.showNotification(launchIntent!!, msg)
        }
    }

}
