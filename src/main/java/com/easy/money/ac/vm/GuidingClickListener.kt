/*
 * Advances a guided overlay by one step when clicked. It first removes the previous step's
 * highlight views and compound drawables. It then reads on-screen tab positions and builds four
 * 300 ms animations that one AnimatorSet plays together: the mask's circle moves onto an inset
 * shop-tab area, the skip button slides right, the next button moves up and sideways, and the
 * description text and icon follow a ValueAnimator. Positions are read at click time, so the
 * listener needs laid-out views. Afterwards the next button's click goes to NextClickListener.
 */
package com.easy.money.ac.vm

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.easy.money.R
import com.easy.money.ac.view.AcDelayedClickTextView
import com.easy.money.ac.view.AcDropTabVew
import com.easy.money.ac.view.AcMainTabView
import com.easy.money.ac.view.guidingmask.BeDescribedTextView
import com.easy.money.ac.view.guidingmask.GuidingMaskView
import com.easy.money.ac.view.guidingmask.GuidingMode
import com.easy.money.base.expand.dp
import com.easy.money.base.expand.dpInt

class GuidingClickListener(
    private val mainVm: AcMainVm,
    private val maskView: GuidingMaskView,
    private val skipTextView: AcDelayedClickTextView,
    private val nextTextView: AcDelayedClickTextView,
    private val loadTextView: BeDescribedTextView,
    private val loadIconView: ImageView,
    private val mineTabView: AcDropTabVew,
    private val rootTabView: AcMainTabView,
    private val shopTabView: AcDropTabVew,
    private val highlightViews: ArrayList<View>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        loadTextView.setCompoundDrawables(null,null,null,null)
        // Each removal failure is printed and ignored, so one view that was never added to the
        // mask does not stop the rest from being removed.
        highlightViews.forEach {
            try {
                maskView.removeView(it)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // The list is emptied so a later step does not try to remove the same views again.
        highlightViews.clear()
        val animatorSet=AnimatorSet()

        val tabTabRect = Rect()
        // Global visible rects are in window coordinates, so tab positions match across different
        // parents.
        rootTabView.getGlobalVisibleRect(tabTabRect)
        val curBonusRect = Rect()
        shopTabView.getGlobalVisibleRect(curBonusRect)
        maskView.guidingMode = GuidingMode.CIRCLE
        val curBonusRectF = RectF(curBonusRect)
        val padding = 8f.dp
        // Each edge moves inward by padding * 2 (16dp). At density 3, a 200×200 px tab rect
        // shrinks to 104×104 px before the circle animator is built from it.
        curBonusRectF.left += padding * 2
        curBonusRectF.top += padding * 2
        curBonusRectF.right -= padding * 2
        curBonusRectF.bottom -= padding * 2
        val device = maskView.buildCircleAnimator(curBonusRectF)
        device.duration = 300L

        //跳过按钮移动到右侧
        val width = maskView.width
        // This is the X shift that puts the skip button's right edge 16dp from the mask's right
        // edge. For example, width 1080, left 32, button 120 and 16dp = 48 give 1080 − 32 − 120 −
        // 48 = 880.
        val newSkipX = width - skipTextView.left - skipTextView.width - 16f.dp
        val skipTextTranslateAnim = ObjectAnimator.ofFloat(skipTextView, View.TRANSLATION_X, 0f, newSkipX)
        skipTextTranslateAnim.duration= 300L
        val myBonusRect = Rect()
        mineTabView.getGlobalVisibleRect(myBonusRect)
        //描述信息位置
        val describeWidth = loadTextView.width
        val targetDescribeTop = 102f.dp
        val describeHeight = loadTextView.height
        val targetDescribeBottom = 107f.dp
        val lp_load =  loadTextView.layoutParams as FrameLayout.LayoutParams
        val targetDescribeLeft =10f.dp- lp_load.rightMargin

        // This is in whole pixels and sits 60dp (8 + 52) above the mine tab's top.
        val targetDescribeTopMargin= myBonusRect.top-8f.dpInt-52f.dpInt
        //刀
        loadTextView.id=R.id.tv_guiding_knife_describe
        loadTextView.setPadding(10f.dpInt,0,10f.dpInt,8f.dpInt)
        loadTextView.setText(R.string.task_k_public_uninstall_task)
        loadTextView.gravity=Gravity.CENTER_VERTICAL or Gravity.LEFT

        loadIconView.id=R.id.iv_guiding_knife_icon
        loadIconView.setImageResource(R.mipmap.pub_icon_knife)
        val lp_icon=loadIconView.layoutParams as FrameLayout.LayoutParams
        val iconWidth=lp_icon.width
        val iconHeight=lp_icon.height
        val oldCx_qd = 188f.dp
        val oldCy_qd = 278f.dp

        val iconTopMargin=lp_icon.topMargin
        val iconRightMargin=lp_icon.rightMargin
        val targetIconTop = tabTabRect.bottom - oldCy_qd - iconTopMargin
        // The animation applies the negative of this, so the next button ends with top =
        // targetDescribeTopMargin − 18dp − its height, which puts its bottom 18dp above the
        // description's target top.
        val targetIconTranslationY = nextTextView.top - (targetDescribeTopMargin-18f.dp-nextTextView.height)
        val targetIconRight = width - oldCx_qd - iconRightMargin
        //下一步按钮
        val targetNextRight = width - 62f.dp
        // For a horizontally centred button, the right edge is at width/2 + buttonWidth/2, so this
        // shift moves it to width − 62dp. With width 1080, button 300 and density 3: 894 − 690 =
        // 204.
        val targetNextTranslationX = targetNextRight - (nextTextView.width/2+width/2)
        nextTextView.id=R.id.tv_guiding_know
        val nextTranslateAnim = ObjectAnimator.ofFloat(nextTextView, View.TRANSLATION_Y, 0F,-targetIconTranslationY)
        nextTranslateAnim.duration = 300L
        // The Y animator's update listener also sets translationX, so both axes move in step over
        // the same 300 ms.
        nextTranslateAnim.addUpdateListener(TranslateUpdateListener(nextTextView,targetNextTranslationX))
        // The animated int runs from the description's current top margin to its target. Each
        // start value is passed to the updater together with its target.
        val curAnim = ValueAnimator.ofInt(lp_load.topMargin, targetDescribeTopMargin)
        curAnim.addUpdateListener(
            MiaoShuLoadIconUpdater(
                loadTextView, lp_load.rightMargin, targetDescribeLeft, describeWidth, describeHeight, loadIconView,
                iconTopMargin, targetIconTop, iconRightMargin, targetIconRight, iconWidth, oldCx_qd - iconWidth,
                iconHeight, oldCy_qd - iconHeight
            )
        )
        curAnim.duration=300
        animatorSet.playTogether(device,skipTextTranslateAnim,nextTranslateAnim ,curAnim)
        animatorSet.start()
        // This replaces the next button's listener, so its following tap is handled by
        // NextClickListener.
        nextTextView.setOnClickListener(
           NextClickListener(
           )
        )
    }
}
