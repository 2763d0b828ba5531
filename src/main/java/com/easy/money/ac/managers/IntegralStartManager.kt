package com.easy.money.ac.managers

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import coil.network.LogNotifyHelper
import com.easy.money.ac.datastore.integralStartDataStore
import com.easy.money.ac.enpty.HomeBanner
import com.easy.money.ac.enpty.IntegralStartData
import com.easy.money.ac.managers.wall.IronSourceManager
import com.easy.money.ac.managers.wall.OkSpinManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object IntegralStartManager {

    /**
     * Starts empty in each process until init finishes loading, so saveData before then stores an empty set.
     */
    //已启动的类型
    private var shownTypes: MutableSet<Int> = mutableSetOf<Int>()

    fun init() {
        GlobalScope.launch(Dispatchers.Main) {
            val loaded = loadStartManager()
            logEvent("init", loaded.toString())
            // Saved types not already started by an update are replayed.
            loaded.removeAll(shownTypes)
            if (loaded.isNotEmpty()){
                handleStartTypes (loaded,null)
            }
            // Type 4 needs an activity, so it stays unmarked until an update starts it.
            loaded.remove(4)
            shownTypes = (shownTypes + loaded).toMutableSet()
        }
    }

    fun saveData() {
        GlobalScope.launch {
            AppManager.getAppContext().integralStartDataStore.updateData {
                IntegralStartData(shownTypes)
            }
        }
    }

    //从 DataStore 读取已保存的类型
    suspend fun loadStartManager(): MutableSet<Int> {
        val fs = AppManager.getAppContext().integralStartDataStore.data
        // Missing stored data gives an empty set, never null.
        return fs.first()?.startManager?.toMutableSet() ?: mutableSetOf<Int>()
    }



    private fun logEvent(event:String,parameterName:String){
        LogNotifyHelper.debug("IntegralStartManager - $event-$parameterName")
    }

    //按类型初始化对应 SDK
    private fun handleStartTypes(
        startTypes: Iterable<Int>,
        activity: Activity?
    ) {
        startTypes.forEach { integral ->
            logEvent("start","i = ${integral}")
            //4：IronSource，6：OkSpin
            when (integral) {
                // Type 4 is skipped when activity is null; init leaves it unrecorded for that
                // reason.
                4 -> activity?.run { IronSourceManager.initSdk(this) }
                6 -> OkSpinManager.initOkSpin()
                else -> {}
            }
        }
    }

    //根据 banner 类型启动新类型并保存
    fun updateStartTypes(
            integrals: ArrayList<HomeBanner>, activity: FragmentActivity?
    ) {
        // A set, so duplicate banner types start their SDK only once.
        val startTypes = mutableSetOf<Int>()
        integrals.forEach { banner ->
            banner.type?.let { startTypes.add(it.toInt()) }
        }
        val needshow = mutableListOf<Int>()
        for (type in startTypes) {
            if (!shownTypes.contains(type)) {
                needshow.add(type)
            }
        }
        logEvent("upData", "$needshow")
        if (needshow.isNotEmpty()) {
            //开始进行展示
            handleStartTypes(needshow, activity)
        }
        shownTypes.sorted()
        startTypes.sorted()
        // Saves only when the type set changed. Types absent this time drop out and start again if
        // they return.
        if (shownTypes.size != startTypes.size || !shownTypes.containsAll(startTypes)) {
            shownTypes = startTypes
            logEvent("saveData", "$startTypes")
            GlobalScope.launch(Dispatchers.Default) {
                saveData()
            }
        }
    }
}
