package com.easy.money.ac.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.MainClickDispatcher
import com.easy.money.ac.enpty.AcNewUserRewardData
import com.easy.money.ac.managers.SpManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * New-user reward: the coins credited at sign-up, their worth (coins × newUserRate, in symbol) and
 * the coins needed for a first withdrawal. Shown once: the user's newUserRewardDialog flag is set
 * when it shows. The button goes through MainClickDispatcher 4 (onBind).
 */
class AcDialogNewUserReward(context: AcMainActivity, val data: AcNewUserRewardData) :
    CoroutineDialog(context, R.style.AppAcDialogScaleStyle) {

    companion object {
        /** The claim button: closes the dialog. */
        @JvmStatic
        fun onBind(dialog: AcDialogNewUserReward, view: View) {
            dialog.cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_dialog_new_user_reward)
        setCanceledOnTouchOutside(false)
        val reward = data.newUserReward ?: 0
        // A rate that is not a number is shown as worth 0.
        val worth = (data.newUserRate?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
            .multiply(BigDecimal(reward)).stripTrailingZeros().toPlainString()
        findViewById<TextView>(R.id.newUserMessage).text = context.getString(
            R.string.app_ac_new_user_message, reward, data.symbol ?: "", worth, data.minExchange ?: "0"
        )
        findViewById<View>(R.id.newUserAction).setOnClickListener(MainClickDispatcher(this, 4))
    }

    override fun show() {
        super.show()
        window!!.attributes?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.gravity = Gravity.CENTER
            window!!.attributes = it
        }
        loadMainScope().launch(Dispatchers.IO) {
            SpManager.getUserInfo()?.run {
                newUserRewardDialog = true
                SpManager.saveUserInfo(this)
            }
        }
    }
}
