/*
 * An image view that the user scratches with a finger. Each move adds a segment to pts, and onDraw
 * erases those segments from the image with a DST_OUT paint inside an offscreen layer. When the
 * finger lifts or the touch is cancelled, calculateArea1 draws the view into a bitmap in a
 * coroutine and checks whether every coloured pixel of moneyView now reads red, green and blue
 * zero there. If they all do, success sets completeScratch, which makes later touches do nothing,
 * and a circle animated from the centre clears the rest of the image.
 */
package com.easy.money.ac.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import coil.network.LogNotifyHelper
import com.easy.money.base.expand.show
import kotlin.jvm.internal.DpDigestHelper
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
class AcScratchOffViewManual : AppCompatImageView {

    companion object {

        /**
         * 开始填充动画
         */
        private fun AcScratchOffViewManual.startSuccessAnimation() {
            // Fill style makes the circle drawn in onDraw a solid disc. Nothing in this class
            // switches the paint back to stroke.
            paint.style = Paint.Style.FILL
            // Cancelling first leaves only one animator writing radius.
            animatior?.cancel()
            // The end value is half the diagonal, which is the distance from the centre to a
            // corner, so the final circle covers the whole view; for example 300x400 gives a
            // diagonal of 500 and a radius of 250.
            animatior =
                ValueAnimator.ofFloat(
                    0f,
                    (sqrt(width.toDouble().pow(2.0) + height.toDouble().pow(2.0)).toFloat() * 0.5f)
                )
            animatior?.also {
                it.addUpdateListener { animator -> updateRadius(animator) }
                it.duration = 600
                it.start()
            }
            LogNotifyHelper.debug("showAnimation.start")
        }

        /**
         * Copies the animated value into radius, which onDraw reads. postInvalidate allows the
         * redraw to be requested from any thread.
         */
        fun AcScratchOffViewManual.updateRadius(it: ValueAnimator) {
            radius = it.animatedValue as Float
            postInvalidate()
            LogNotifyHelper.debug("postInvalidate:$radius")
        }
    }

    /**
     * 手指宽度
     */
    private var fingerWidth = DpDigestHelper.dpToPxFloat(20f)

    /**
     * 是否完成刮卡
     */
    @Volatile
    private var completeScratch = false

    /**
     * The offsets are built from the x and y of both views, and each of those is a position within
     * its own parent, so the comparison lines up when both views share a parent.
     */
    var moneyView: View? = null

    /**
     * 剩余面积
     */
    private var moneyBitmap: Bitmap? = null

    /**
     * 画剩余面积
     */
    private var moneyCanvas: Canvas? = null

    /**
     * 实时面积
     */
    private var completeBitmap: Bitmap? = null

    /**
     * 画实时面积
     */
    private var completeCanvas: Canvas? = null

    /**
     * The running area check; each new check cancels the one before it.
     */
    private var job: Job? = null

    private fun calculateArea() {
        job?.cancel()
        if (completeScratch) {
            return
        }
        job = GlobalScope.launch {
            completeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            completeCanvas = Canvas(completeBitmap!!)
            completeCanvas?.let { canvas ->
                draw(canvas)
                moneyView ?: return@launch
                val moneyViewLeft = moneyView!!.x
                val moneyViewTop = moneyView!!.y
                val x = (moneyViewLeft - this@AcScratchOffViewManual.x).toInt()
                val y = (moneyViewTop - this@AcScratchOffViewManual.y).toInt()
                val moneyViewWidth = moneyView!!.width
                val moneyViewHeight = moneyView!!.height
                val count = moneyViewWidth * moneyViewHeight
                val pixels = IntArray(count)
                completeBitmap?.getPixels(pixels, 0, moneyViewWidth, x, y, moneyViewWidth, moneyViewHeight)
                var pixCount = 0
                LogNotifyHelper.debug("总数：$count")
                for (pix in pixels) {
                    if (!isActive) {
                        LogNotifyHelper.debug("计算被取消")
                        return@launch
                    }
                    try {
                        if (Color.blue(pix) == 0 && Color.red(pix) == 0 && Color.green(pix) == 0) {
                            pixCount++
                        }
                    } catch (o_O: Exception) {
                        o_O.printStackTrace()
                    }
                }
                LogNotifyHelper.debug("pixCount:$pixCount,allCount：$count")
                if (count - pixCount < 20) {
                    show("刮卡成功")
                    completeScratch = true
                    showAnimationSuccess()
                }
            }
        }
    }

    /**
     * Runs on GlobalScope's default dispatcher, so only the draw step is switched to the main
     * thread. It is started on every finger lift or cancel.
     */
    private fun calculateArea1() {
        job?.cancel()
        if (completeScratch) {
            return
        }

        job = GlobalScope.launch(CoroutineName("ScratchOffViewManual-calculateArea1")) {
            try {
                moneyView ?: return@launch
                // A fresh bitmap the size of this view is made on each run.
                completeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                completeCanvas = Canvas(completeBitmap!!)
                completeBitmap ?: return@launch
                completeCanvas ?: return@launch
                // Drawing runs onDraw, so areas already scratched come out transparent, with zero
                // colour channels, in completeBitmap.
                withContext(Dispatchers.Main) {
                    draw(completeCanvas!!)
                }

                /**
                 * 奖励view 像素值
                 */
                val intColor = loadMoneyView()

                LogNotifyHelper.debug("intColor:${intColor.size}")
                /**
                 * 没有任何像素
                 */
                if (intColor.isEmpty()) {
                    LogNotifyHelper.debug("intColor->空")
                    // loadMoneyView also returns an empty list when it throws, so that case counts
                    // as success too.
                    success()
                    return@launch
                }

                var findError = false

                // Each point is in parent coordinates and is moved into this view's bitmap by
                // subtracting this view's x and y. For example, a moneyView at x=50 with pixel
                // column 10 gives 60, and with this view at x=20 that is bitmap column 40.
                for (color in intColor) {
                    // A newer touch's job?.cancel() ends this loop here.
                    if (!isActive) {
                        LogNotifyHelper.debug("计算被取消")
                        return@launch
                    }
                    // A point outside completeBitmap makes getPixel throw
                    // IllegalArgumentException. That is caught below, and the check ends without
                    // success.
                    val assignColor = completeBitmap!!.getPixel(
                        (color[0] - this@AcScratchOffViewManual.x).toInt(),
                        (color[1] - this@AcScratchOffViewManual.y).toInt()
                    )
                    // Zero red, green and blue counts as scratched, whatever the alpha.
                    if (Color.blue(assignColor) == 0 && Color.red(assignColor) == 0 && Color.green(assignColor) == 0) {
                        continue
                    } else {
                        findError = true
                    }
                }

                // Success requires every coloured moneyView pixel to be cleared.
                if (!findError) {
                    success()
                } else {
                    LogNotifyHelper.debug("刮卡未完成")
                }
            } catch (o_O: Exception) {
                o_O.printStackTrace()
            }
        }
    }

    /**
     * 加载moneyView 全部不透明像素
     * 返回 将相对于整个view
     */
    private fun loadMoneyView(): List<IntArray> {
        // Renders moneyView into its own bitmap and scans it column by column, returning the
        // parent-space coordinates of each pixel whose red, green and blue are not all zero.
        try {
            val ints = arrayListOf<IntArray>()
            moneyView!!.run {
                // Inside run, width, height, x and y belong to moneyView, not this view.
                moneyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                moneyCanvas = Canvas(moneyBitmap!!)
                draw(moneyCanvas!!)
                moneyBitmap!!.let { bitmap ->
                    for (i in 0 until bitmap.width) {
                        for (j in 0 until bitmap.height) {
                            bitmap.getPixel(i, j).let {
                                // An opaque black pixel is skipped here as well, just like a
                                // transparent one.
                                if (Color.blue(it) == 0 && Color.red(it) == 0 && Color.green(it) == 0) {
                                    //透明像素
                                } else {
                                    ints.add(
                                        intArrayOf(
                                            (i + x).toInt(),
                                            (j + y).toInt()
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                return ints
            }
        } catch (o_O: Exception) {
            o_O.printStackTrace()
        }
        return emptyList()
    }

    /**
     * 实时面积
     */
    private val pts = arrayListOf<Float>()
    /**
     * The end of the last segment, used as the start of the next one.
     */
    private var moveX = 0f
    private var moveY = 0f
    private var downX = 0f
    private var downY = 0f

    /**
     * 绘画面积
     */
    private val paint: Paint = Paint()

    /**
     * 圆形填充动画
     */
    private var radius = 0f

    /**
     * PorterDuff 刮开图像
     */
    private val mXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    init {
        reset()
        // Round caps give each segment rounded ends, so consecutive segments join smoothly at
        // fingerWidth thickness.
        paint.let {
            it.isAntiAlias = true
            it.style = Paint.Style.STROKE
            it.strokeWidth = fingerWidth
            it.strokeCap = Paint.Cap.ROUND
        }
    }

    private fun setFingerWidth(fingerWidth: Float) {
        this.fingerWidth = max(fingerWidth, 0f)
        paint.strokeWidth = this.fingerWidth
        postInvalidate()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // This keeps parents such as scroll containers from taking over the gesture mid-scratch.
        parent?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    private var animatior: ValueAnimator? = null

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Once complete, touches are consumed without drawing or rechecking.
        if (completeScratch) {
            return true
        }
        when (event?.action) {
            // Down only sets the starting point; nothing is drawn until the first move.
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                moveX = event.x
                moveY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Each move stores one segment as four floats (x0, y0, x1, y1), the layout
                // drawLines reads.
                pts.add(moveX)
                pts.add(moveY)
                moveX = event.x
                moveY = event.y
                pts.add(moveX)
                pts.add(moveY)
                postInvalidate()
            }
            MotionEvent.ACTION_UP -> {
                calculateArea1()
            }
            MotionEvent.ACTION_CANCEL -> {
                calculateArea1()
            }
        }
        return true
    }

    /**
     * Cancelling the job stops a check that is still running. Ending the animator jumps radius to
     * its final value.
     */
    override fun onDetachedFromWindow() {
        try {
            completeBitmap?.recycle()
            completeBitmap = null
            job?.cancel()
            animatior?.end()
        } catch (o_O: Exception) {
            o_O.printStackTrace()
        }
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        // The layer confines DST_OUT to this view's own pixels, so erased areas show what lies
        // behind the view. The returned save count is what restoreToCount uses to composite the
        // layer back.
        canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG).apply {
            super.onDraw(canvas)
            paint.xfermode = mXfermode
            // pts grows by four on every move and is never trimmed except in reset, so this copy
            // and drawLines cover every stroke so far.
            val fs = FloatArray(pts.size)
            for ((index, y) in pts.withIndex()) {
                fs[index] = y
            }
            canvas.drawLines(fs, paint)

            /**
             * 填充
             */
            if (completeScratch) {
                canvas.drawCircle(width * 0.5f, height * 0.5f, radius, paint)
            }

            // Clearing the xfermode leaves the paint without DST_OUT between draws.
            paint.xfermode = null
            canvas.restoreToCount(this)
        }
    }

    /**
     * Both shorter constructors chain down to the three-argument one, with defStyleAttr 0.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Clears strokes and the completion flag. radius, the paint style and moneyView are left
     * unchanged.
     */
    fun reset() {
        completeScratch = false
        pts.clear()
        alpha = 1f
    }

    /**
     * Public, so callers can force completion without any scratching; it shows the success text
     * and starts the fill.
     */
    fun success() {
        LogNotifyHelper.debug("刮卡成功----")
        show("刮卡成功")
        completeScratch = true
        showAnimationSuccess()
    }

    /**
     * post moves the animator start onto the UI thread, because calculateArea1 calls success from
     * a background coroutine.
     */
    private fun showAnimationSuccess() {
        post {
            startSuccessAnimation()
        }
    }
}
