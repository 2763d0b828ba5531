/*
 * Shows a full-screen, non-cancelable reward dialog built from an AcShowMoneyData record. onCreate
 * inflates the binding and wires the confirm button to a MixedClickListener. It fills the amount
 * and hint texts, using a styled variant when type is 3, shows or hides the coupon row and divider
 * from the data, and queues an animated coin image for the icon view. show stretches the window to
 * the screen, then calls AcService.startServiceUpdateUserInfo, so every display also makes that
 * call.
 */
package com.easy.money.ac.dialogs

import android.animation.AnimatorSet
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import coil.imageLoader
import coil.request.ImageRequest
import com.easy.money.ac.R
import com.easy.money.ac.activity.MixedClickListener
import com.easy.money.ac.databinding.AppAcDialogMoneyBinding
import com.easy.money.ac.room.enpty.AcShowMoneyData
import com.easy.money.ac.service.AcService
import com.easy.money.ac.view.AcDelayedClickTextView
import com.easy.money.base.p.AcMvpActivity

class MoneyDialog(context: AcMvpActivity<*>, iconView:ImageView?, coinView: AcDelayedClickTextView?,val showMoneyData: AcShowMoneyData, val amountText:String?,val type:Int): CoroutineDialog(context, R.style.AppAcDialogAlphaOutStyle) {

    val onResult:((Boolean)->Unit)? = null

    companion object{
        const val DEFAULT_CODE=0
    }

    private var binding: AppAcDialogMoneyBinding?=null
    private var targetRect:Rect=Rect()
    private val animatorSet=AnimatorSet()

    override fun dismiss() {
        animatorSet.cancel()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppAcDialogMoneyBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            binding=it
            binding?.confirmButton?.setOnClickListener(MixedClickListener(this, 3))
            // Both flags are cleared, so back presses and outside touches cannot close the dialog;
            // it stays open until it is dismissed in code.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Type 3 gets a spanned amount line and the receive label on the confirm button; every
            // other type keeps the layout's own amount text and button label.
            if(3==type){
                val contentText=context.getString(R.string.kol_link_content)
                val youtuberText=context.getString(R.string.kol_link_youtuber)
                val prefixText=contentText + youtuberText
                val imageSpan=SpannableStringBuilder(prefixText).also { spannable->
                    spannable.setSpan(ImageSpan(context, R.mipmap.app_ac_coin_icon_double, ImageSpan.ALIGN_BASELINE), contentText.length - 1, contentText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_ac_text_rank_color))
                    // The color span covers the trailing youtuberText part; for example, with a
                    // 10-character contentText and a 6-character youtuberText it spans indices 10
                    // to 16.
                    spannable.setSpan(colorSpan, spannable.length - youtuberText.length, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                binding?.amountText?.text = imageSpan
                binding?.hintText?.text="+${showMoneyData.loadAllMoney()}"
                binding?.confirmButton?.text=context.getString(R.string.app_ac_rank_receive)
            }else{
                binding?.hintText?.text="+${showMoneyData.loadAllMoney()}"
            }
            //现金券显示
            val extendCouponCount = showMoneyData.cashCoupon
            // A cash coupon count of 0 hides the whole coupon row; any other value, negatives
            // included, shows it with a plus prefix.
            if (extendCouponCount == 0){
                //隐藏
                binding?.rootLayout?.visibility = View.GONE
            }else{
                binding?.rootLayout?.visibility = View.VISIBLE
                binding?.titleText?.text = "+${extendCouponCount}"
            }
            // A null or unparsable amountText falls back to 0.0, so "2.50" shows the divider while
            // null or "abc" hides it.
            val amount=amountText?.toDoubleOrNull()?:0.00
            binding?.divider?.visibility= if(amount>0) View.VISIBLE else View.GONE
            // The GIF resource is queued through Coil's ImageLoader with the icon view as its
            // target, so it loads asynchronously after onCreate returns.
            binding?.iconImage?.apply {
                // 1. 获取ImageLoader对象
                val imageLoader = context.imageLoader
                // 2. 创建请求
                val request = ImageRequest.Builder(context)
                    .data(R.raw.app_ac_gif_explosion_coin)     // 要加载的图片资源
                    .target(this)                  // 目标ImageView
                    .build()

                // 3. 加载图片
                imageLoader.enqueue(request)
            }
        }
    }

    override fun show() {
        super.show()
        window!!.attributes?.let { params->
            params.width=WindowManager.LayoutParams.MATCH_PARENT
            params.height=WindowManager.LayoutParams.MATCH_PARENT
            params.gravity=Gravity.CENTER
            window!!.attributes=params
        }
        window!!.setWindowAnimations(R.style.AppAcDialogAlphaOutStyle)
        AcService.startServiceUpdateUserInfo()
    }

}
