/*
 * ViewModel for a task offer screen: it starts coroutine loads for new and running offers, a
 * create-task request and a judgment hint, and publishes results through AcBaseMutableLiveData
 * fields. Every field's error callback prints the stack trace, and the two offer-list fields also
 * post an error message. The Job fields stop a second load of the same kind from starting while
 * one is still active. The companion helpers filter offers against a cached package map and
 * refresh countdown labels on visible AcNewTaskDouble rows of a RecyclerView.
 */
package com.easy.money.ac.vm

import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.easy.money.R
import com.easy.money.ac.activity.adapter.AcNewTaskDouble
import com.easy.money.ac.activity.adapter.AcTaskAdapterList
import com.easy.money.ac.enpty.AcCreateTaskData
import com.easy.money.ac.enpty.AcOfferData
import com.easy.money.ac.enpty.RunningTaskData
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.EventManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.app.utils.DateHelper
import com.easy.money.app.utils.dp2px
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.ac.utils.packageManager.PackageUtilsBelow11
import com.easy.money.base.connect.postCall
import com.easy.money.base.p.AcMvpFragment
import com.easy.money.base.p.base_livedata.AcBaseMutableLiveData
import com.easy.money.base.p.base_viewmodel.AcMvpStateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AcTaskVm : AcMvpStateViewModel() {

    /**
     * loadData checks dataJob and loadRunningData checks runningJob; a call made while the stored
     * job is still active is dropped.
     */
    var dataJob: Job? = null
    var runningJob: Job? = null

    var idleJob: Job? = null
    var newRunningJob: Job? = null

    /**
     * On an error this field prints the trace and posts error code 0 with an empty message, and
     * runningListLiveData does the same.
     */
    val offerListLiveData = AcBaseMutableLiveData<ArrayList<AcOfferData>> {
        it.printStackTrace()
        postErrorMessage(0, "")
    }

    val vpToFirstLiveData = AcBaseMutableLiveData<Any> { it.printStackTrace() }

    val runningListLiveData = AcBaseMutableLiveData<ArrayList<AcOfferData>> {
        it.printStackTrace()
        postErrorMessage(0, "")
    }

    val createTaskLiveData = AcBaseMutableLiveData<RunningTaskData> { it.printStackTrace() }
    val lineLoadingLiveData = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    val lineLoadingRunningLiveData = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
    val topRunningNumberLiveData = AcBaseMutableLiveData<Int> { it.printStackTrace() }
    val countDownTimerLiveData = AcBaseMutableLiveData<Boolean>() {
        it.printStackTrace()
    }


    companion object {
        // Drops every offer whose appId is a key of the package map from PackageUtilsBelow11.
        suspend fun heavyDischargeTasks(
            it: AcTaskVm,
            list: ArrayList<AcOfferData>?
        ) {
            // A null list leaves the caller with nothing changed.
            if (null == list) {
                return
            }
            val context = AppManager.getAppContext()
            val packages = PackageUtilsBelow11.loadCachePackages(context)
            val newList = ArrayList<AcOfferData>()
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val next: AcOfferData = iterator.next()
                if (!packages.containsKey(next.appId)) {
                    newList.add(next)
                }
            }
            // The kept offers are written back into the same list in their original order, so the
            // caller's reference holds the filtered result.
            list.clear()
            list.addAll(newList)
        }

        fun refreshDoubleTaskCountdowns(
            mvpFragment: AcMvpFragment<*>?,
            recyclerView: RecyclerView?,
            inElement: AcTaskAdapterList?
        ) {
            // A null fragment does not stop the refresh; only a hidden one does.
            if (mvpFragment != null && mvpFragment.isHidden) {
                return
            }
            if (null == recyclerView) return
            try {
                // Rows are changed only while the list is idle; during a drag or a fling the call
                // returns without touching anything.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                recyclerView.children.forEach { child ->
                    val vh = recyclerView.getChildViewHolder(child)
                    if (vh is AcNewTaskDouble) {
                        // layoutPosition is used directly as the index into inElement.items. An
                        // index out of range throws, and the catch below ends the pass for the
                        // remaining rows.
                        val bindingAdapterPosition = vh.layoutPosition
                        val acOfferData = inElement?.items?.get(bindingAdapterPosition)
                        if (vh.itemView.isVisible) {
                            // An offer that is missing, is not multiple-double, or is past its end
                            // time becomes a plain row (itemType 0). Its reward text is recomputed
                            // and the row is redrawn.
                            if (acOfferData == null || !acOfferData.loadIsMultipleDouble() || acOfferData.loadEndTimeIsEnd()) {
                                acOfferData?.itemType = 0
                                acOfferData?.cipherKOW()
                                acOfferData?.cipherKOWOld()
                                acOfferData?.calculateTextForMoney(dp2px(14f), dp2px(12f), dp2px(20f), dp2px(16f), true)
                                inElement?.notifyItemChanged(bindingAdapterPosition)
                            } else {
                                // Missing times are read as 0. Example: sysTime 1000, looper 500
                                // and muilteEndTime 4000 give newEndTime 1500, so the label shows
                                // a countdown of 2500. With muilteEndTime 1200, the offer expires
                                // instead and sysTime becomes 1500.
                                val endTime = acOfferData.sysTime ?: 0L
                                val endTimeend = acOfferData.muilteEndTime ?: 0L
                                val looper: Long = acOfferData.calculateLooper()
                                val newEndTime = endTime + looper
                                if (newEndTime >= endTimeend) {
                                    // Only the expiry branch stores newEndTime back into sysTime;
                                    // the countdown branch leaves sysTime unchanged.
                                    acOfferData.sysTime = newEndTime
                                    acOfferData.itemType = 0
                                    acOfferData.cipherKOW()
                                    acOfferData.cipherKOWOld()
                                    acOfferData.calculateTextForMoney(dp2px(14f), dp2px(12f), dp2px(20f), dp2px(16f), true)
                                    inElement?.notifyItemChanged(bindingAdapterPosition)
                                } else {
                                    val time = endTimeend - newEndTime
                                    vh.hotLabel.text =
                                        "${
                                            DateHelper.getTimeCountdown(
                                                time
                                            )
                                        } ${AppManager.getAppContext().getString(R.string.time_left)}"
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun showJudgmentHint(activity: FragmentActivity?, data: AcOfferData?) {
        if (activity == null || data == null) {
            return
        }
        // judgmentHint2 runs on Dispatchers.Default inside viewModelScope, so the launch is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            judgmentHint2(data, activity)
        }
    }

    fun loadCreateTask(it: AcOfferData) {
        // The click event is sent before the request starts, so it is recorded even if the request
        // later fails.
        EventManager.sendEvent("af_click_offerlist_item", null)
        viewModelScope.launch {
            val url = "https://s.offerwall.example/gx/otc/v2"
            // The load dialog appears before the body is built, and the body adds only the offer's
            // oid.
            showLoadDialog("")
            val loadJSONObject = loadJSONObject()
            loadJSONObject.put("oid", it.oid)
            val postCallRequest = postCall(url, loadJSONObject.loadRequestBody(), AcCreateTaskData::class.java)
            // On success the response and the clicked offer go to loadCreateTaskResult; any
            // failure goes to loadCreateTaskError.
            postCallRequest.loadSuccess { data -> loadCreateTaskResult(it, data) }
            postCallRequest.loadError { e -> loadCreateTaskError(e) }
        }
    }

    fun loadData(tab: String, nearest: Boolean, isNewRunning: Boolean) {
        // The new-running load has its own job and guard, so it can start while dataJob is busy.
        // It runs on Dispatchers.Default.
        if (isNewRunning) {
            if (newRunningJob == null || newRunningJob?.isActive != true) {
                newRunningJob = viewModelScope.launch(Dispatchers.Default) {
                    loadNewRunningTask()
                }
            }
        }
        // While dataJob is active, this call's tab and nearest values are ignored, not queued.
        if (dataJob != null && dataJob?.isActive == true) {
            return
        }
        dataJob = viewModelScope.launch {
            loadDataNewTask(nearest, tab)
        }
    }

    fun loadRunningData() {
        if (runningJob != null && runningJob?.isActive == true) {
            return
        }
        runningJob = viewModelScope.launch {
            // loadRunningData always passes the fixed flags false, true, false.
            loadDataRunningTask(false, true, false)
        }
    }

    suspend fun markDiwaliOffers(datas: ArrayList<AcOfferData>?) {
        val isDiwali = SpManager.readDiwali()
        // This only sets the flag. Offers are never unmarked here, and a null list is left alone.
        if (isDiwali && datas != null) {
            for (data in datas) {
                data.isDiwail = true
            }
        }
    }


    init {
        // Tab layout change live data: created but not kept.
        AcBaseMutableLiveData<Any> {
            it.printStackTrace()
            postErrorMessage(0, "")
        }
    }
}
