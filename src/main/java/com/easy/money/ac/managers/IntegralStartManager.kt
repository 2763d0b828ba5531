package com.easy.money.ac.managers

import com.easy.money.ac.datastore.integralStartDelegate
import com.easy.money.ac.enpty.IntegralStartData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object IntegralStartManager {

    /**
     * Stays empty until init finishes loading, so saveData before then stores an empty set.
     */
    private var shownTypes: Set<String> = emptySet()

    fun init() {
        GlobalScope.launch {
            shownTypes = loadStartManager()
            logEvent("init", shownTypes.toString())
            // Stored types are replayed only when some were saved.
            if (shownTypes.isNotEmpty()){
                handleStartTypes (shownTypes,null)
            }
        }
    }

    fun saveData() {
        GlobalScope.launch {
            AppManager.getAppContext().integralStartDelegate.updateData {
                IntegralStartData(shownTypes)
            }
        }
    }
}
