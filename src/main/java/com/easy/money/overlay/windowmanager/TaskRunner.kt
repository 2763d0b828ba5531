/*
 * A Runnable whose run method branches on the taskId fixed at construction. Task 0 removes
 * FullWindowManager.startWindowView with the same steps as removeStartViewTask. Every other id
 * calls into Facebook SDK classes. Most of those branches follow one pattern: the body runs only
 * when crashshield.a.b returns false for a class, and any Throwable is passed with that class to
 * crashshield.a.a.
 */
package com.easy.money.overlay.windowmanager

import android.app.ActivityManager
import android.content.Context
import android.view.WindowManager
import com.facebook.appevents.iap.f
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.m
import com.facebook.l
import org.json.JSONException
import org.json.JSONObject

// Runs the task selected by taskId; task 0 removes the start window.
class TaskRunner(val taskId: Int): Runnable{
    override fun run() {
// taskId is not range-checked; any value other than 0 to 4, including negatives, runs the else
// branch.
when(taskId){
    0->{
        try {
            FullWindowManager.startWindowView?.let {
                val windowManager =
                        it.context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.removeView(it)
            }
            FullWindowManager.startWindowView = null
        } catch (ee: Exception) {
            ee.printStackTrace()
        }
    }
    1->{
        com.facebook.appevents.a.a()
    }
    2->{
        if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.aam.a::class.java))
        {
            try
            {
                val context = l.a()
                val identifiers = com.facebook.internal.a.a(context)
                // The body runs only when the identifiers object is null or its e flag is false.
                if (!(identifiers != null && identifiers.e)) {
                    if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.aam.a)) {
                        try {
                            val settings = FetchedAppSettingsManager.f(l.b(), false)
                            // When settings or its m value is null, nothing is cleared or parsed,
                            // yet b is still set to true at the end.
                            if (settings != null) {
                                val paramsJson = settings.m
                                if (paramsJson != null) {
                                    // The collection is cleared before parsing, so invalid JSON
                                    // leaves it empty and the JSONException is ignored.
                                    try {
                                        com.facebook.appevents.aam.c.a().clear()
                                        com.facebook.appevents.aam.c.a.a(JSONObject(paramsJson))
                                    } catch (je: JSONException) {
                                    }
                                }
                            }
                        } catch (t: Throwable) {
                            com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.aam.a, t)
                        }
                    }
                    // This assignment also runs when the inner check returned true or the inner
                    // block caught a Throwable.
                    com.facebook.appevents.aam.a.b = true
                }
            } catch (t: Throwable) {
                com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.aam.a::class.java, t)
            }
        }

    }
    // Task 3 passes the first history with false and the "subs" history with true. It has no outer
    // guard, so an exception from the first three calls leaves run.
    3->{
        val context = l.a()
        val inAppHistory = f.f(context, com.facebook.appevents.iap.c.i)
        com.facebook.appevents.iap.c.a(com.facebook.appevents.iap.c, context, inAppHistory, false)
        val client: Any? = com.facebook.appevents.iap.c.i
        var subsHistory: ArrayList<String>? = null
        if (!com.facebook.internal.instrument.crashshield.a.b(f::class.java)) {
            try {
                subsHistory = f.a(f.e(context, client, "subs"))
            } catch (t: Throwable) {
                com.facebook.internal.instrument.crashshield.a.a(f::class.java, t)
            }
        }
        // subsHistory is still null here if the check returned true or the call threw, and null is
        // passed on.
        com.facebook.appevents.iap.c.a(com.facebook.appevents.iap.c, context, subsHistory, true)
    }
    4->{
        if (!com.facebook.internal.instrument.crashshield.a.b(ModelManager::class.java))
        {
            try
            {
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.integrity.a::class.java))
                {
                    try
                    {
                        // b is set before c is computed, so if m.b throws, b stays true while c
                        // keeps its earlier value.
                        com.facebook.appevents.integrity.a.b = true
                        com.facebook.appevents.integrity.a.c =
                                m.b("FBSDKFeatureIntegritySample", l.b(), false)
                    } catch (exception: Throwable)
                    {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.integrity.a::class.java, exception)
                    }
                }
            } catch (exception: Throwable)
            {
                com.facebook.internal.instrument.crashshield.a.a(ModelManager::class.java, exception)
            }
        }

    }
    else->{
        // The Exception clause comes first and catches silently, so only Throwables that are not
        // Exceptions, such as Errors, reach crashshield.a.a.
        if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.internal.instrument.anrreport.a::class.java))
        {
            try
            {
                // A failed cast to ActivityManager throws a ClassCastException, which the silent
                // Exception clause swallows.
                val am = l.a().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                com.facebook.internal.instrument.anrreport.a.a(am)
            } catch (exception: Exception)
            {
            } catch (exception: Throwable)
            {
                com.facebook.internal.instrument.crashshield.a.a(com.facebook.internal.instrument.anrreport.a::class.java, exception)
            }
        }

        }
    }
}
}
