/*
 * Shows a non-cancelable, full-width dialog that fills three digit lists according to hintCount,
 * then fetches a list of entries from a server and rotates them through a text switcher. onCreate
 * inflates the binding, sets the switcher's slide animations and factory, and calls bindData last.
 * bindData owns dataJob, which it cancels and relaunches. show sizes the window, blocks the action
 * button for 1.5 seconds and sets a flag on the stored user on a background thread. After one
 * second it posts 0 to two shared LiveData values.
 */
package com.easy.money.ac.dialogs

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation

import coil.network.LogNotifyHelper

import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.MainClickDispatcher
import com.easy.money.ac.databinding.AppAcDialogGetDoubleHintBinding
import com.easy.money.ac.enpty.UserMarquee
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import com.easy.money.base.p.base_viewmodel.CoroutineErrorHandler

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * hintCount chooses both the digits bindData shows and which stored user flag show sets.
 */
class AcDialogGetDoubleHint(mainActivity: AcMainActivity, var hintCount: Int) :
    CoroutineDialog(mainActivity, R.style.app_ac_dialog_full_animation) {
    companion object{
        const val DEFAULT_MODE=0
    }
    private var dataJob: Job? = null
    private var binding: AppAcDialogGetDoubleHintBinding? = null
    val animatorSet = AnimatorSet()

    @SuppressLint("SetTextI18n")
    fun bindData() {

        LogNotifyHelper.debug("恢复-")

        // DEFAULT_MODE shows 0, 9, 9 across the three lists, and any other hintCount shows 9, 9,
        // 9.
        if (hintCount==DEFAULT_MODE){
            binding?.listOne?.initAdapter(listOf( "0"))
            binding?.listTwo?.initAdapter(listOf( "9"))
            binding?.listThree?.initAdapter(listOf("9"))
        }else{
            binding?.listOne?.initAdapter(listOf( "9"))
            binding?.listTwo?.initAdapter(listOf( "9"))
            binding?.listThree?.initAdapter(listOf( "9"))
        }

        // Cancel any earlier request and rotation first, so calling bindData again never leaves two
        // loops writing to the same switcher.
        dataJob?.cancel()
        // The rotation loop below is launched inside this coroutine, so it is a child of dataJob,
        // and cancelling dataJob stops it too.
        dataJob = loadMainScope().launch(CoroutineErrorHandler()) {
            val result =
                postCall(
                    "https://api.app.example/gx/nulamp/v1",
                    loadRequestBody(
                        loadJSONObject()
                    ),
                    UserMarquee::class.java
                )
            LogNotifyHelper.debug("launchTextSwitcher:${result.value?.data?.isNotEmpty()}")
            LogNotifyHelper.debug("launchTextSwitcher2:${result.value?.data?.size}")
            // Rotation starts only when the call succeeded and returned at least one entry; a
            // failure or an empty list shows the fixed text "empty" instead.
            if (result.success && result.value?.data != null && result.value?.data?.isNotEmpty() == true) {
                //获取用户提示信息
                launch(Dispatchers.IO) {
                    val list = result.value?.data!!
                    var index = 0
                    // The loop has no end of its own and stops only on cancellation, which
                    // isActive or delay notices.
                    while (isActive) {
                        var userName = ""
                        with(list[index]) {
                            // Fresh numbers are drawn on every pass: number1 falls in 60..98 and
                            // rate in 100000..999998, because nextInt excludes its upper bound.
                            val number1 = Random.nextInt(60, 99)
                            val rate = Random.nextInt(100000, 999999)
                            userName =
                                "$this ${AppManager.getAppContext().getString(R.string.ac_money)} ${number1}x ${AppManager.getAppContext().getString(R.string.ac_money)} $rate ${AppManager.getAppContext().getString(R.string.ac_money)}"
                        }
                        //更换轮播
                        withContext(Dispatchers.Main) {
                            binding?.hintSwitcher?.setText(userName)
                        }
                        delay(3000)
                        // Wrap-around: with 3 entries, index goes 0, 1, 2 and then back to 0, so
                        // each entry stays on screen for 3 seconds per cycle.
                        index += 1
                        if (index > list.size - 1)
                            index = 0
                    }
                }
            } else {
                binding?.hintSwitcher?.setText("empty")
            }
        }
    }

    override fun dismiss() {
        // Any exception from clearing the animator set is printed and swallowed, so super.dismiss
        // still runs.
        try {
            animatorSet.removeAllListeners()
            animatorSet.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppAcDialogGetDoubleHintBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setCancelable(false)

        // tia moves the outgoing text up by its own height, and tia2 brings the incoming text up
        // from one height below. Both run linearly for 500 ms, so each new text scrolls upward.
        val tia = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f
        )

        tia.interpolator = LinearInterpolator()
        tia.duration = 500

        val tia2 = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        )

        tia2.interpolator = LinearInterpolator()
        tia2.duration = 500

        binding?.hintSwitcher?.inAnimation = tia2
        binding?.hintSwitcher?.outAnimation = tia

        // The factory supplies the switcher's views, so it must be in place before bindData calls
        // setText.
        binding?.hintSwitcher?.setFactory(HintTextViewFactory(this))

        binding?.actionText?.setOnClickListener(MainClickDispatcher(this, 3))

        // This runs last because bindData needs binding and the switcher's factory.
        bindData()
    }

    override fun show() {
        super.show()
        // The dialog is made full width, wraps its content in height and is centered in both
        // directions.
        val attrs = this.window!!.attributes
        attrs?.let {
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
            attrs.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            this.window!!.attributes = attrs
        }
        window!!.setWindowAnimations(R.style.app_ac_dialog_full_animation)
        // The action button cannot be clicked for the first 1.5 seconds after each show.
        loadMainScope().launch(CoroutineErrorHandler()) {
            binding?.actionText?.isClickable = false
            delay(1500)
            binding?.actionText?.isClickable = true
        }

        loadMainScope().launch(CoroutineErrorHandler()) {
            withContext(Dispatchers.IO) {
                // DEFAULT_MODE sets oneDoubleDialog and hintCount 1 sets doubleHint2. Other modes, or
                // no stored user, write nothing.
                when (hintCount) {
                    DEFAULT_MODE -> {
                        val user=SpManager.getUserInfo()
                        if (user != null) {
                            user.oneDoubleDialog = true
                            SpManager.saveUserInfo(user)
                        }
                    }
                    1 -> {
                        // If no user is stored, return@withContext leaves the block without saving
                        // anything.
                        val user=SpManager.getUserInfo()?:return@withContext
                        user.doubleHint2 =true
                        SpManager.saveUserInfo(user)
                    }
                    else -> {

                    }
                }
            }
        }

        // One second after show, 0 is posted to mainIndex and doubleToHomeTask; postValue hands
        // the value to the main thread for observers.
        loadMainScope().launch(CoroutineErrorHandler()) {
            delay(1000)
            val banner = LiveDataUtils.firstDataH5
            LiveDataUtils.mainIndex.postValue(0)
            LiveDataUtils.doubleToHomeTask.postValue(0)
        }
    }
}
