/*
 * Draws a selectable item with a white background under a top band, a label at the bottom, a hump
 * that rises into the band, a coloured circle made of four cubic Bézier segments, and an icon that
 * cross-fades between a default and a selected bitmap. onSizeChanged lays out the rects, and
 * createDefault records the circle's rest points. startMoveUp and reset run animator sets whose
 * listeners write the shared point arrays, progress fields, paint alphas and dstBitmap, then
 * invalidate. onDraw only reads that state. createDefault must run after layout and before
 * startMoveUp, and each animation cancels both sets before it starts.
 */
package com.easy.money.ac.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import com.easy.money.ac.R
import com.easy.money.ac.managers.AppManager
import com.easy.money.app.utils.AppFonts

import kotlin.jvm.internal.DpDigestHelper

/**
 * Layout from top to bottom: a band topPadding high holds the hump, rectFBack fills the rest of
 * the view, and rectFCenterCircle is a square placed just inside the background's top edge.
 */
@Keep
class AcDropTabVew : View {

    /**
     * Height of the band above rectFBack. The hump's base lies on its lower edge, and the
     * quadratic peak can reach half of it (see drawTopCircle).
     */
    val topPadding: Float = DpDigestHelper.dpToPxFloat(16F)

    val rectFBack = RectF()
    val rectFCenterCircle = RectF()

    /**
     * One destination rect shared by both bitmaps, so they always sit in the same place. It is
     * inset by dpToPxFloat(6F) from rectFCenterCircle, then moved or scaled by the animators.
     */
    val dstBitmap = RectF()

    val paintBack = Paint()
    val paintText = TextPaint()

    /**
     * The label's colour switches between textColorDefault and textColorChecked in reset and
     * startMoveUp.
     */
    var bottomMsg: String = AppManager.getContext().getString(R.string.cp_home)
    val textColorDefault = ContextCompat.getColor(AppManager.getContext(), R.color.colorTextAaAa)
    /**
     * The textColorChecked styleable attribute can replace this in initData, and it also colours
     * the circle.
     */
    var textColorChecked = ContextCompat.getColor(AppManager.getContext(), R.color.colorPrimary)

    val pathTopBackCircle = Path()
    val paintTopCircle = Paint()

    /**
     * bitmap is drawn with paintBitmapDefault's alpha and bitmapChecked with paintBitmapChecked's,
     * which gives the cross-fade.
     */
    var bitmap: Bitmap? = null
    val paintBitmapChecked = Paint()
    val paintBitmapDefault = Paint()
    var bitmapChecked: Bitmap? = null

    val pathCenterBackCircle = Path()
    val paintCenterCircle = Paint()

    //动画相关
    var centerStartX = 0f
    /**
     * The circle path starts at its left-middle point. centerStartYDefault keeps the rest y, so
     * the rise can subtract an offset from it on every frame.
     */
    var centerStartY = 0f
    var centerStartYDefault = 0f

    /**
     * Each array is one cubic segment stored as [first control, second control, end point], each
     * an [x, y]. array1 runs from left-middle to top, array2 to right-middle, array3 to bottom,
     * and array4 back to left-middle.
     */
    val array1 = arrayOf(floatArrayOf(0f, 0f), floatArrayOf(0f, 0f), floatArrayOf(0f, 0f))
    val array2 = arrayOf(floatArrayOf(0f, 0f), floatArrayOf(0f, 0f), floatArrayOf(0f, 0f))
    val array3 = arrayOf(floatArrayOf(0f, 0f), floatArrayOf(0f, 0f), floatArrayOf(0f, 0f))
    val array4 = arrayOf(floatArrayOf(0f, 0f), floatArrayOf(0f, 0f), floatArrayOf(0f, 0f))

    /**
     * Rest copies filled by createDefault. Every rise frame computes from these rather than from
     * the live arrays, so offsets do not pile up across frames.
     */
    val array1Default = arrayOf(floatArrayOf(0f, 0f), floatArrayOf(0f, 0f), floatArrayOf(0f, 0f))
    val array2Default = arrayOf(floatArrayOf(0f, 0f), floatArrayOf(0f, 0f), floatArrayOf(0f, 0f))
    val array3Default = arrayOf(floatArrayOf(0f, 0f), floatArrayOf(0f, 0f), floatArrayOf(0f, 0f))
    val array4Default = arrayOf(floatArrayOf(0f, 0f), floatArrayOf(0f, 0f), floatArrayOf(0f, 0f))

    /**
     * moveUpProgress sets the hump height and zoomInProgress the circle's scale. createDefault
     * sets both to 0.
     */
    var moveUpProgress = 0f
    var zoomInProgress = 0f

    /**
     * animatorSet runs the rise and animatorSetEnd runs the return. Each is replaced by a new
     * instance every time it starts.
     */
    var animatorSet = AnimatorSet()
    var animatorSetEnd = AnimatorSet()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initData(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Only the three-argument constructor calls this, and the one- and two-argument constructors
     * delegate to it. context is dereferenced only when attrs is non-null, and the typed array is
     * recycled right after the single colour is read.
     */
    fun initData(context: Context?, attrs: AttributeSet?) {
        if (null != attrs) {
            val ta = context!!.obtainStyledAttributes(attrs, R.styleable.DropTabVew)
            textColorChecked = ta.getColor(R.styleable.DropTabVew_textColorChecked, textColorChecked)
            ta.recycle()
        }
        val rgb = Color.WHITE
        //背景
        paintBack.isAntiAlias = true
        paintBack.style = Paint.Style.FILL
        paintBack.color = rgb
        //圆
        paintTopCircle.isAntiAlias = true
        paintTopCircle.style = Paint.Style.FILL
        paintTopCircle.color = rgb
        //圆
        paintCenterCircle.isAntiAlias = true
        paintCenterCircle.style = Paint.Style.FILL
        // This is set after the attribute read, so a colour given in XML also colours the circle.
        paintCenterCircle.color = textColorChecked
        //文字
        paintText.isAntiAlias = true
        paintText.color = textColorDefault
        paintText.typeface = AppFonts.secondaryFont
        paintText.textSize = DpDigestHelper.dpToPxFloat(10F).toFloat()
        paintText.textAlign = Paint.Align.CENTER
        //透明图片
        paintBitmapChecked.alpha = 0
        paintBitmapDefault.alpha = 255
        //缩放初始值
        zoomInProgress = 0f

        bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_20_user_default)
        bitmapChecked = BitmapFactory.decodeResource(resources, R.drawable.ic_20_user_selected)
    }

    /**
     * Rebuilds the circle's rest geometry from rectFCenterCircle, so onSizeChanged must have run
     * first; before that the rect is empty and every point would be 0. It hides the circle through
     * alpha 0 and scale 0. It must also run before startMoveUp, because the rise subtracts its
     * offsets from the copies saved here.
     */
    fun createDefault() {
        val radius = rectFCenterCircle.width() * 0.5f
        moveUpProgress = 0f
        paintBitmapChecked.alpha = 0
        paintBitmapDefault.alpha = 255
        paintCenterCircle.alpha = 0
        zoomInProgress = 0f
        centerStartX = rectFCenterCircle.left
        centerStartY = rectFCenterCircle.bottom - radius
        centerStartYDefault = centerStartY
        dstBitmap.set(
            rectFCenterCircle.left + DpDigestHelper.dpToPxFloat(6F),
            rectFCenterCircle.top + DpDigestHelper.dpToPxFloat(6F),
            rectFCenterCircle.right - DpDigestHelper.dpToPxFloat(6F),
            rectFCenterCircle.bottom - DpDigestHelper.dpToPxFloat(6F)
        )
        //贝塞尔曲线近似圆的控制点偏移
        val control = 0.55f * radius
        // Worked example: a 32-pixel square gives radius 16 and control 8.8. array1's first
        // control point is then (left, top + 7.2), and its end point is (left + 16, top).
        val left = rectFCenterCircle.left
        val top = rectFCenterCircle.top
        val right = rectFCenterCircle.right
        val bottom = rectFCenterCircle.bottom
        array1[0][0] = left
        array1[0][1] = top + radius - control
        array1[1][0] = left + radius - control
        array1[1][1] = top
        array1[2][0] = left + radius
        array1[2][1] = top

        array2[0][0] = right - radius + control
        array2[0][1] = top
        array2[1][0] = right
        array2[1][1] = top + radius - control
        array2[2][0] = right
        array2[2][1] = top + radius

        array3[0][0] = right
        array3[0][1] = top + radius + control
        array3[1][0] = right - radius + control
        array3[1][1] = bottom
        array3[2][0] = right - radius
        array3[2][1] = bottom

        array4[0][0] = left + radius - control
        array4[0][1] = bottom
        array4[1][0] = left
        array4[1][1] = bottom - radius + control
        array4[2][0] = left
        array4[2][1] = bottom - radius
        //保存初始位置
        for (i in 0 until 3) {
            for (j in 0 until 2) {
                array1Default[i][j] = array1[i][j]
                array2Default[i][j] = array2[i][j]
                array3Default[i][j] = array3[i][j]
                array4Default[i][j] = array4[i][j]
            }
        }
    }

    /**
     * Stops the rise when the window is hidden. The progress fields and points keep the last frame
     * that was applied.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        if (visibility != VISIBLE) {
            animatorSet.cancel()
        }
        super.onWindowVisibilityChanged(visibility)
    }

    override fun onDetachedFromWindow() {
        animatorSet.cancel()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The background starts topPadding below the view's top, leaving the band that the hump
        // grows into.
        rectFBack.set(0f, topPadding, w.toFloat(), h.toFloat())
        // Centres a square DpDigestHelper.dpToPxFloat(32F) wide horizontally, just below the top of the background.
        val left = (w - DpDigestHelper.dpToPxFloat(32F)) / 2f
        val top = topPadding + DpDigestHelper.dpToPxFloat(2F)
        val right = left + DpDigestHelper.dpToPxFloat(32F)
        val bottom = top + DpDigestHelper.dpToPxFloat(32F)
        rectFCenterCircle.set(left, top, right, bottom)
        // Uses the same inset as createDefault, so the icon is placed even before createDefault
        // runs.
        dstBitmap.set(
            rectFCenterCircle.left + DpDigestHelper.dpToPxFloat(6F),
            rectFCenterCircle.top + DpDigestHelper.dpToPxFloat(6F),
            rectFCenterCircle.right - DpDigestHelper.dpToPxFloat(6F),
            rectFCenterCircle.bottom - DpDigestHelper.dpToPxFloat(6F)
        )
    }

    /**
     * Layers are painted in this order, so the circle covers the hump and background, and the
     * icons are drawn last, over the circle.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawBack(canvas)
        drawBottomMsg(canvas)
        drawTopCircle(canvas)
        drawCenterCircle(canvas)
        drawCenterBitmap(canvas)
    }

    private fun drawBack(canvas: Canvas?) {
        canvas?.drawRect(rectFBack, paintBack)
    }

    private fun drawBottomMsg(canvas: Canvas?) {
        // textAlign is CENTER, so x is the middle of the view. y is the text baseline,
        // dpToPxFloat(8F) above the bottom.
        canvas?.drawText(bottomMsg, width * 0.5f, height - DpDigestHelper.dpToPxFloat(8F), paintText)
    }

    private fun drawTopCircle(canvas: Canvas?) {
        with(pathTopBackCircle) {
            reset()
            moveTo(DpDigestHelper.dpToPxFloat(8F), topPadding)
            // A line on y = topPadding, closed by a quadratic curve whose control point rises as
            // moveUpProgress grows. At 0 the control lies on the line and the shape has no area.
            // At 1 the control is at y = 0, so the peak is at (topPadding + 2·0 + topPadding)/4 =
            // topPadding/2.
            quadTo(width * 0.5f, topPadding * (1 - moveUpProgress), width - DpDigestHelper.dpToPxFloat(8F), topPadding)
            close()
            canvas?.drawPath(this, paintTopCircle)
        }
    }

    private fun drawCenterCircle(canvas: Canvas?) {
        with(pathCenterBackCircle) {
            reset()
            // The path starts at the left-middle point, and array4 ends there again, so the four
            // segments close the circle.
            moveTo(centerStartX, centerStartY)
            cubicTo(array1[0][0], array1[0][1], array1[1][0], array1[1][1], array1[2][0], array1[2][1])
            cubicTo(array2[0][0], array2[0][1], array2[1][0], array2[1][1], array2[2][0], array2[2][1])
            cubicTo(array3[0][0], array3[0][1], array3[1][0], array3[1][1], array3[2][0], array3[2][1])
            cubicTo(array4[0][0], array4[0][1], array4[1][0], array4[1][1], array4[2][0], array4[2][1])
            //缩放
            canvas?.save()
            // The pivot is the centre of rectFBack, not of the circle. At scale 0 the circle
            // shrinks to that point, and while it grows it also moves outward from there.
            canvas?.scale(
                zoomInProgress, zoomInProgress, rectFBack.width() * 0.5f,
                rectFBack.top + rectFBack.height() * 0.5f
            )
            canvas?.drawPath(this, paintCenterCircle)
            canvas?.restore()
        }
    }

    private fun drawCenterBitmap(canvas: Canvas?) {
        bitmap?.let {
            // A null source rect stretches the whole bitmap into dstBitmap. The checked icon is
            // drawn over the default one, and their paint alphas decide which one shows.
            canvas?.drawBitmap(it, null, dstBitmap, paintBitmapDefault)
        }
        bitmapChecked?.let {
            canvas?.drawBitmap(it, null, dstBitmap, paintBitmapChecked)
        }
    }

    /**
     * Enters the selected look in two steps. First the circle fades in and grows while the icon
     * cross-fades, then the circle, icon and hump rise by moveOffset. Both sets are cancelled
     * first, so a running reset stops writing the same fields.
     */
    fun startMoveUp() {
        animatorSet.cancel()
        animatorSetEnd.cancel()
        // A fresh set each time, so the last selection's animators do not run again.
        animatorSet = AnimatorSet()
        // rectFCenterCircle.top is topPadding + dpToPxFloat(2F) and rectFBack.top is topPadding.
        // So moveOffset is dpToPxFloat(2F) + dpToPxFloat(4F), which leaves the circle's top
        // dpToPxFloat(4F) above the background edge.
        val moveOffset = rectFCenterCircle.top - (rectFBack.top - DpDigestHelper.dpToPxFloat(4F))
        paintText.color = textColorChecked
        //圆两侧与图片上移
        val animator1 = ValueAnimator.ofFloat(0f, moveOffset).apply {
            // The sides take 400 ms and the top and bottom take 300 ms, with only the sides and
            // top using the overshoot interpolator. The segments therefore move out of step, and
            // the circle deforms before all its points settle at the same offset.
            duration = 400
            interpolator = OvershootInterpolator(4F)
            addUpdateListener { updateMoveUpArrays12(this@AcDropTabVew, it) }
        }
        //圆顶部上移
        val animator2 = ValueAnimator.ofFloat(0f, moveOffset).apply {
            duration = 300
            interpolator = OvershootInterpolator(4F)
            addUpdateListener {
                // The hump follows this animator's interpolated fraction, so it rises with the top
                // of the circle.
                moveUpProgress = it.animatedFraction
                val offset = it.animatedValue as Float
                array1[1][1] = array1Default[1][1] - offset
                array1[2][1] = array1Default[2][1] - offset
                array2[0][1] = array2Default[0][1] - offset
                invalidate()
            }
        }
        //圆底部上移
        val animator4 = ValueAnimator.ofFloat(0f, moveOffset).apply {
            duration = 300
            addUpdateListener {
                val offset = it.animatedValue as Float
                array3[1][1] = array3Default[1][1] - offset
                array3[2][1] = array3Default[2][1] - offset
                array4[0][1] = array4Default[0][1] - offset
                invalidate()
            }
        }
        //图片动画
        val animator6 = ValueAnimator.ofInt(50, 255).apply {
            duration = 200
            addUpdateListener {
                // The value runs from 50 to 255, so the circle and the selected icon fade in while
                // the default icon falls from 205 to 0. The clamp keeps that alpha within 0..255.
                val alpha = it.animatedValue as Int
                paintCenterCircle.alpha = alpha
                paintBitmapChecked.alpha = alpha
                paintBitmapDefault.alpha = Math.min(255, Math.max(0, 255 - alpha))
                // zoomInProgress goes from 0 to 1, so the circle grows out of the pivot in
                // drawCenterCircle.
                zoomInProgress = it.animatedFraction
                invalidate()
            }
        }
        //播放
        animatorSet.play(animator1).with(animator4).with(animator2).after(animator6)
        animatorSet.start()
    }

    companion object {
        /** One frame of the circle and icon rising (startMoveUp), from the offset value. */
        @JvmStatic
        fun updateMoveUpArrays12(view: AcDropTabVew, it: ValueAnimator) = with(view) {
            // Moves the path start, the left and right end points, and the control points beside
            // them. The top and bottom points belong to the other two rise animators.
            val offset = it.animatedValue as Float
            centerStartY = centerStartYDefault - offset
            array1[0][1] = array1Default[0][1] - offset
            array2[1][1] = array2Default[1][1] - offset
            array2[2][1] = array2Default[2][1] - offset
            array3[0][1] = array3Default[0][1] - offset
            array4[1][1] = array4Default[1][1] - offset
            array4[2][1] = array4Default[2][1] - offset
            // Lifts the icon by the same offset and keeps its dpToPxFloat(6F) inset, so it stays
            // centred in the rising circle.
            dstBitmap.set(
                rectFCenterCircle.left + DpDigestHelper.dpToPxFloat(6F),
                rectFCenterCircle.top + DpDigestHelper.dpToPxFloat(6F) - offset,
                rectFCenterCircle.right - DpDigestHelper.dpToPxFloat(6F),
                rectFCenterCircle.bottom - DpDigestHelper.dpToPxFloat(6F) - offset
            )
            invalidate()
        }

        /** One frame of the icon pulse (as in reset()): the resting icon scaled by the value. */
        @JvmStatic
        fun updateResetZoom(view: AcDropTabVew, animator: ValueAnimator) = with(view) {
            val scale = animator.animatedValue as Float
            val rect = RectF(
                rectFCenterCircle.left + DpDigestHelper.dpToPxFloat(6F), rectFCenterCircle.top + DpDigestHelper.dpToPxFloat(6F),
                rectFCenterCircle.right - DpDigestHelper.dpToPxFloat(6F), rectFCenterCircle.bottom - DpDigestHelper.dpToPxFloat(6F)
            )
            // Example: scale 1.2 on a 20-wide icon gives widthOffset 20 × 0.2 × 0.5 = 2. Each side
            // moves out by 2, so the icon becomes 24 wide around the same centre.
            val widthOffset = rect.width() * (scale - 1) * 0.5f
            val heightOffset = rect.height() * (scale - 1) * 0.5f
            dstBitmap.set(rect.left - widthOffset, rect.top - heightOffset, rect.right + widthOffset, rect.bottom + heightOffset)
            invalidate()
        }

        /** One frame of the icon sliding back and swapping to the default one (reset()). */
        @JvmStatic
        fun updateResetBitmapFade(view: AcDropTabVew, it: ValueAnimator) = with(view) {
            val offset = it.animatedValue as Float
            // The cross-fade follows the fraction. At fraction 0.5 alpha is 127.5, so after
            // truncation both icons are drawn at 127.
            val alpha = it.animatedFraction * 255
            paintBitmapChecked.alpha = (255 - alpha).toInt()
            paintBitmapDefault.alpha = alpha.toInt()
            dstBitmap.set(
                rectFCenterCircle.left + DpDigestHelper.dpToPxFloat(6F),
                rectFCenterCircle.top + DpDigestHelper.dpToPxFloat(6F) - offset,
                rectFCenterCircle.right - DpDigestHelper.dpToPxFloat(6F),
                rectFCenterCircle.bottom - DpDigestHelper.dpToPxFloat(6F) - offset
            )
            invalidate()
        }

        /** One frame of the tab's fall back to rest: the hump and the circle follow the value. */
        @JvmStatic
        fun applyAnimatorValue(view: AcDropTabVew, it: ValueAnimator) = with(view) {
            val progress = it.animatedValue as Float
            // One value drives both fields, so the hump flattens while the circle shrinks.
            moveUpProgress = progress
            zoomInProgress = progress
            invalidate()
        }
    }

    /**
     * Leaves the selected look in three parts. The icon pulses, the hump and the circle's scale
     * fall to 0, and after 200 ms the icon slides down by moveOffset while it fades back to the
     * default bitmap. The circle's points are not moved here: it vanishes through its scale, and
     * createDefault rebuilds the points.
     */
    fun reset() {
        paintText.color = textColorDefault

        animatorSet.cancel()
        animatorSetEnd.cancel()
        animatorSetEnd = AnimatorSet()

        val moveOffset = rectFCenterCircle.top - (rectFBack.top - DpDigestHelper.dpToPxFloat(4F))

        // A copy of the icon rect at the moment reset starts, so the pulse scales around where the
        // icon is now.
        val rect = RectF(dstBitmap)
        val animator1 = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = 400
            interpolator = LinearInterpolator()
            addUpdateListener {
                val animatorValue = it.animatedValue as Float
                val widthOffset = rect.width() * (animatorValue - 1) * 0.5f
                val heightOffset = rect.height() * (animatorValue - 1) * 0.5f
                dstBitmap.set(
                    rect.left - widthOffset, rect.top - heightOffset,
                    rect.right + widthOffset, rect.bottom + heightOffset
                )
                invalidate()
            }
        }
        val animator2 = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 400
            // AnticipateInterpolator first pushes the value slightly above 1, then lets it fall to
            // 0.
            interpolator = AnticipateInterpolator()
            addUpdateListener { applyAnimatorValue(this@AcDropTabVew, it) }
        }
        //图片下移并切换
        val animator4 = ValueAnimator.ofFloat(moveOffset, 0f).apply {
            duration = 200
            // With the 200 ms delay, the slide and swap happen in the second half of the 400 ms
            // pulse, and in those frames both animators write dstBitmap.
            startDelay = 200
            interpolator = LinearInterpolator()
            addUpdateListener { updateResetBitmapFade(this@AcDropTabVew, it) }
        }
        // playTogether starts all three at once, but animator4's own startDelay still applies.
        animatorSetEnd.playTogether(animator1, animator2, animator4)
        animatorSetEnd.start()
    }
}
