/*
 * Shows a full-screen dialog with a list of gold records below an anchor position, opening and
 * closing it by animating the height of unitsLayout. onCreate builds the binding and wires the
 * back and close texts. show reports the dialog as shown, sizes the window, and on the first show
 * waits for layout so adjustMargins can measure and offset the views. After that it runs the open
 * animation and, after delayMillis, loadData, which fetches records and switches between the list,
 * empty and loading views. The close path animates the height back to zero, and both close and
 * dismiss report through dismissCallback.
 */
package com.easy.money.ac.dialogs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.activity.adapter.AcDialogGoldRecordAdapter
import com.easy.money.ac.databinding.AppAcDialogGoldRecordBinding
import com.easy.money.ac.enpty.AcRewardRecordData
import com.easy.money.ac.enpty.BaseRewardRecordData
import com.easy.money.ac.managers.AppManager
import com.easy.money.app.utils.H5Url
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.ac.view.AcDelayedClickTextView
import com.easy.money.ac.view.AcLoadingLayout
import com.easy.money.ac.view.AcUnitsConstraintLayout2
import com.easy.money.base.connect.postCall
import com.easy.money.base.utils.ScreenUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 金币记录
 */
class AcDialogGoldRecord(context: Context, var anchorBottom: Int, private val dismissCallback: ((Boolean) -> Unit)?) : CoroutineDialog(context,R.style.Theme_App_Dialog_Activity){

    companion object {
        /** For the click dispatchers: close (TaskClickListener 3) and "more" (GuideClickDispatcher 4). */
        @JvmStatic
        fun startCloseAnimation(dialog: AcDialogGoldRecord) = dialog.startCloseAnimation()

        @JvmStatic
        fun openH5Page(dialog: AcDialogGoldRecord) = dialog.openH5Page()
    }

    /**
     * Holds the open animation, so a later close can cancel it if it is still running.
     */
    var animatorSet: AnimatorSet ?= null
    /**
     * Holds the running close animation; while it runs, a second close request returns early
     * instead of starting another.
     */
    var heightAnimator: Animator ?= null

    var binding: AppAcDialogGoldRecordBinding? = null
    var adapter: AcDialogGoldRecordAdapter ?= null
    /**
     * Stays 0 until adjustMargins has measured closeText on screen; show uses a value above 0 to
     * skip measuring on later shows.
     */
    private var statusBarHeight = 0
    /**
     * The layout-param height of unitsLayout read in onCreate, put back after the close animation
     * collapses it to 0.
     */
    private var unitsLayoutHeight = 0

    private val delayMillis = 500L  // 动画时长，同时作为加载数据前的延时

    /**
     * Without a unitsLayout the dialog is dismissed at once with no animation.
     */
    private fun startCloseAnimation(){
        val closeAction = { cancel() }

        if (binding?.unitsLayout == null){
            dismiss()
            return
        }

        if (this.animatorSet?.isRunning == true){
            this.animatorSet?.cancel()
        }

        if (this.heightAnimator?.isRunning == true){
            return
        }
        val animatorSet = AnimatorSet()

        // Starts the collapse from the current drawn height, so an open animation cut off partway
        // shrinks from where it stopped.
        val unitsH = binding?.unitsLayout!!.height

        val oldHeightAnimator: ValueAnimator = ValueAnimator.ofInt(unitsH, 0)
            .apply {
                duration = this@AcDialogGoldRecord.delayMillis
                addUpdateListener { updateUnitsHeight(it) }
            }
        animatorSet.play(oldHeightAnimator)

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Puts back the stored height so the next open reads the full height again instead
                // of 0.
                binding?.unitsLayout?.layoutParams?.let { it.height = unitsLayoutHeight; binding?.unitsLayout?.layoutParams = it }
                closeAction()
            }
        })

        this.heightAnimator = animatorSet
        animatorSet.start()
    }

    private fun startOpenAnimation(view: View){
        val openAnimatorSet = AnimatorSet()
        // Posted from show and adjustMargins so the view is already laid out and height is
        // non-zero; with a height of 400 the layout grows from 0 to 400 over 500 ms.
        val openAnimator: ValueAnimator = ValueAnimator.ofInt(0, view.height)
            .apply {
                duration = this@AcDialogGoldRecord.delayMillis
                addUpdateListener { updateUnitsHeight(it) }
            }
        openAnimatorSet.play(openAnimator)

        this.animatorSet = openAnimatorSet
        openAnimatorSet.start()
    }

    /**
     * Shared by the open and close animators; assigning the params back triggers a new layout with
     * each animated value.
     */
    private fun updateUnitsHeight(animation: ValueAnimator){
        val layoutParams = binding?.unitsLayout?.layoutParams ?: return
        layoutParams.height = animation.animatedValue as Int
        binding?.unitsLayout?.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.app_ac_dialog_gold_record, null, false)

        // 逐个查找必需的子视图，缺失时抛出异常
        var missingId = 0
        // Each failed lookup leaves the labelled block with missingId still holding the ID that
        // was not found, and that ID goes into the exception message below.
        run lookup@{
            missingId = R.id.list_container
            val listContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@lookup
            missingId = R.id.hint_text
            // hint_text, hint_image and divider_view are only checked for presence and are not
            // passed to the binding.
            ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@lookup
            missingId = R.id.hint_image
            ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@lookup
            missingId = R.id.loading_layout
            val loadingLayout = ViewBindings.findChildViewById<AcLoadingLayout>(rootView, missingId) ?: return@lookup
            missingId = R.id.record_list
            val recordList = ViewBindings.findChildViewById<RecyclerView>(rootView, missingId) ?: return@lookup
            missingId = R.id.empty_layout
            val emptyLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, missingId) ?: return@lookup
            missingId = R.id.back_text
            val backText = ViewBindings.findChildViewById<AcDelayedClickTextView>(rootView, missingId) ?: return@lookup
            missingId = R.id.units_layout
            val unitsLayout = ViewBindings.findChildViewById<AcUnitsConstraintLayout2>(rootView, missingId) ?: return@lookup
            missingId = R.id.divider_view
            ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@lookup
            missingId = R.id.close_text
            val closeText = ViewBindings.findChildViewById<AcDelayedClickTextView>(rootView, missingId) ?: return@lookup

            binding = AppAcDialogGoldRecordBinding(rootView as ConstraintLayout, listContainer, loadingLayout,
                recordList, emptyLayout, backText, unitsLayout, closeText)
            setContentView(binding!!.root)
            unitsLayoutHeight = unitsLayout.layoutParams.height

            binding?.backText?.setOnClickListener { openH5Page() }
            binding?.closeText?.setOnClickListener { startCloseAnimation() }
            // Because run is inline, this returns from onCreate itself and skips the throw below.
            return
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }
    
    override fun dismiss() {
        // 停止动画
        animatorSet?.cancel()
        // Cancels both the open and close animations before the callback reports the dialog as
        // closed with false.
        heightAnimator?.cancel()

        dismissCallback?.invoke(false)
        super.dismiss()
    }

    private fun openH5Page(){
        // Starts the web page first and dismisses the dialog afterwards, inside the same
        // coroutine.
        loadMainScope()?.launch {
            val url = H5Url.loadH5Record()
            AcWebViewActivity.Starter.start(context, url)
            dismiss()
        }
    }

    override fun show(){
        super.show()
        // Reports true right after super.show, matching the false that dismiss sends.
        dismissCallback?.invoke(true)

        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            windowManager.defaultDisplay.getRealSize(point)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        // Makes the dialog window fill the screen from the top, so the margins set in
        // adjustMargins are measured from the screen top.
        if (lp != null) {

            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT

            lp.gravity = Gravity.TOP
            dialogWindow.attributes = lp
        }
        dialogWindow.setWindowAnimations(R.style.Theme_App_Dialog_Activity)

        val statusBarHeight1 = ScreenUtils.getStatusBarHeight(AppManager.getAppContext())
        coil.network.LogNotifyHelper.debug("statusBarHeight-statusBarHeight:${statusBarHeight1}")
        coil.network.LogNotifyHelper.debug("statusBarHeight-viewRootRect:${anchorBottom}")

        // 尚未测量过位置时，等布局完成后再调整边距
        if (statusBarHeight <= 0){
            // On the first show, closeText is measured after layout and adjustMargins does the
            // loading and animation start, so this path returns here to avoid doing them twice.
            binding?.closeText?.post { adjustMargins() }
            return
        }


        showLoading()

        binding?.unitsLayout?.let { view -> view.post { startOpenAnimation(view) } }
        // Data loading waits delayMillis so it begins once the open animation has had its full
        // duration.
        loadMainScope()?.launch {
            delay(this@AcDialogGoldRecord.delayMillis)
            loadMainScope()?.launch {
                loadData()
            }
        }
    }

    private fun adjustMargins() {
        // 获取closeText在屏幕上的位置（状态栏高度）
        val statusBarLocation = IntArray(2)
        binding?.closeText?.getLocationOnScreen(statusBarLocation)
        coil.network.LogNotifyHelper.debug("statusBarHeight-loc:${statusBarLocation[1]}")

        // 保存状态栏高度
        this.statusBarHeight = statusBarLocation[1]
        val statusBarHeight = this.statusBarHeight

        // 计算top margin = anchorBottom - statusBarHeight
        val topMarginAll = this.anchorBottom - statusBarHeight


        val unitsParams = binding?.unitsLayout?.layoutParams as ConstraintLayout.LayoutParams
        unitsParams.topMargin = topMarginAll
        binding?.unitsLayout?.layoutParams = unitsParams


        val closeTextParams = binding?.closeText?.layoutParams as ConstraintLayout.LayoutParams
        closeTextParams.topMargin = topMarginAll
        binding?.closeText?.layoutParams = closeTextParams

        // From here the steps match the later-show path in show: loading view, posted open
        // animation, then delayed loading.
        showLoading()
        binding?.unitsLayout?.let { view -> view.post { startOpenAnimation(view) } }

        loadMainScope()?.launch {
            delay(this@AcDialogGoldRecord.delayMillis)
            loadMainScope()?.launch {
                loadData()
            }
        }
    }

    private suspend fun loadData(){
        try {
            // Called again here so each load starts with the list and empty views hidden.
            showLoading()
            val url = "https://s.rewards.example/gx/reh/v1"
            val json = loadJSONObject()
            // Asks the server for at most 6 records; the limit is sent as a string.
            json.put("limit", "6")
            val requestBody = loadRequestBody(json)
            val result = postCall(url, requestBody, BaseRewardRecordData::class.java)

            if (result.success){
                val data: BaseRewardRecordData? = result.value as BaseRewardRecordData?
                var rvList = data?.data
                // A null response body, a null list or a list with no items all lead to the empty
                // state.
                if (rvList.isNullOrEmpty()){

                    showEmptyState()
                }else{

                    // With records, listContainer is shown and emptyLayout hidden before the list
                    // is bound.
                    binding?.listContainer?.visibility = View.VISIBLE
                    binding?.emptyLayout?.visibility = View.GONE
                    populateRecords(rvList)
                }

            }
            // The block passed to loadError also shows the empty state.
            result.loadError {
                showEmptyState()
            }
        } catch (e: Exception){
            e.printStackTrace()
            showEmptyState()
        }finally {
            // Runs on every path, so the loading animation is stopped whatever the result.
            hideLoading()
        }
    }


    private fun populateRecords(list: ArrayList<AcRewardRecordData>){

        // Reuses the existing adapter on later loads: the old records are fully replaced, so 6 old
        // rows followed by 4 new ones leave exactly 4.
        if (adapter != null){
            adapter?.records?.clear()
            adapter?.records?.addAll(list)
            adapter?.notifyDataSetChanged()
        }else{

            adapter = AcDialogGoldRecordAdapter(context)
            adapter?.records?.clear()
            adapter?.records?.addAll(list)

            // The layout manager and adapter are attached only once, when the adapter is first
            // created.
            binding?.recordList?.layoutManager = LinearLayoutManager(context)
            binding?.recordList?.setHasFixedSize(true)
            binding?.recordList?.adapter = adapter
        }
    }

    private fun showLoading(){
        // Hides both the list and the empty view, so only the loading view shows until loadData
        // chooses one of them.
        binding?.loadingLayout?.visibility = View.VISIBLE
        binding?.loadingLayout?.image?.playAnimation()
        binding?.listContainer?.visibility = View.GONE
        binding?.emptyLayout?.visibility = View.GONE

    }

    private fun hideLoading(){
        // Leaves the list and empty views as loadData set them.
        binding?.loadingLayout?.image?.cancelAnimation()
        binding?.loadingLayout?.visibility = View.GONE

    }

    private fun showEmptyState(){
        // Shows emptyLayout and hides listContainer, the reverse of the non-empty branch in
        // loadData.
        binding?.listContainer?.visibility = View.GONE
        binding?.emptyLayout?.visibility = View.VISIBLE
    }
}
