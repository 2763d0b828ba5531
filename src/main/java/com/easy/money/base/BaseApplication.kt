package com.easy.money.base

import android.app.Application
import android.content.Context

class BaseApplication: Application() {

    companion object {

        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var mContext: Context

        @JvmStatic
        fun getContext(): Context {
            return mContext
        }

        var appTest = false

    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
    }

}
