/*
 * Keeps the Application as a process-wide context that several static accessors return; onCreate
 * sets it, so reading any accessor earlier throws because the lateinit field is still unset.
 */
package com.easy.money.base

import android.app.Application
import android.content.Context

open class BaseApplication: Application() {

    companion object {

        lateinit var mContext: Context

        @JvmStatic
        fun getContext(): Context {
            return mContext
        }

        @JvmField
        var appTest = false

        // the names callers use for the same context
        val context: Context
            @JvmName("context") get() = mContext
        val instance: Companion get() = this
        @JvmField
        val contextProvider: Companion = this

    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
    }

}
