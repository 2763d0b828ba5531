package com.easy.money

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start (README): the stub backend, then the manifest's launcher in Robolectric, printing what
 * each screen shows as the app moves on. Run with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    companion object {
        @JvmStatic
        @org.junit.BeforeClass
        fun server() {
            println("stub backend: " + TestServer.url())
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var steps = 0
        while (intent != null && steps++ < 4) {
            val activity = Robolectric.buildActivity(
                Class.forName(intent.component!!.className) as Class<Activity>, intent
            ).setup().get()
            TestServer.waitUntil(5) { shadowOf(activity).nextStartedActivity.also { intent = it } != null }
            println("== " + activity.javaClass.simpleName)
            show(activity.window.decorView)
        }
    }

    private fun show(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
