/*
 * Runnable walkthrough that starts the stub backend and launches the app's launcher activity in
 * Robolectric. It prints each screen's visible text and acts as a user would until no new screen
 * starts. start follows at most three screens. For each one it builds the activity from the intent
 * the previous screen started, waits, prints, acts, then waits up to fifteen seconds for the next
 * intent. act is keyed on the activity's simple class name, so only the intro and sign-in screens
 * receive input; other screens are only printed.
 */
package com.easy.money

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.easy.money.ac.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start (README): the stub backend, then the manifest's launcher in Robolectric. It prints what
 * each screen shows, and goes on as a user would: through the intro pages, an account sign-in
 * (demo@example.com), to the main screen. Run with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    companion object {
        @JvmStatic
        @org.junit.BeforeClass
        fun server() {
            // Prints the backend URL once for the class, before the test runs.
            println("stub backend: " + TestServer.url())
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The first intent is the package manager's launcher entry; if it is null, the loop never
        // runs.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var steps = 0
        // steps++ < 3 caps the walk at three screens, even if screens keep starting one another.
        while (intent != null && steps++ < 3) {
            // The class is loaded by name from the intent's component, and the cast assumes it is
            // an Activity.
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(
                Class.forName(intent.component!!.className) as Class<Activity>, intent
            ).setup().get()
            // The condition is never true, so this waits the full five seconds, letting network
            // replies and delayed UI settle before printing.
            TestServer.waitUntil(5) { false }
            println("== " + activity.javaClass.simpleName)
            show(activity.window.decorView)
            act(activity)
            // Cleared first, so the loop ends if no screen starts within the wait.
            intent = null
            TestServer.waitUntil(15) { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        }
    }

    /** What a user does on each screen. */
    private fun act(activity: Activity) {
        when (activity.javaClass.simpleName) {
            "AcStartOpenScreenActivity" -> repeat(3) {
                clickShown(activity.window.decorView, R.id.guide_button)
                TestServer.waitUntil(1) { false }
            }
            "AcLoginActivity" -> {
                // Consent is ticked and the form switched to email before the account and password
                // are typed and submitted.
                activity.findViewById<View>(R.id.login_consent).performClick()
                activity.findViewById<View>(R.id.login_email_switch).performClick()
                activity.findViewById<EditText>(R.id.login_phone_edit).setText("demo@example.com")
                activity.findViewById<EditText>(R.id.login_password_edit).setText("demo-password")
                println("  -> signing in as demo@example.com")
                activity.findViewById<View>(R.id.login_submit).performClick()
            }
        }
    }

    /**
     * Depth-first search that clicks the first shown view with the id. A view that is not shown
     * stops the search of its whole subtree.
     */
    private fun clickShown(view: View, id: Int): Boolean {
        if (!view.isShown) return false
        if (view.id == id) return view.performClick()
        if (view is ViewGroup) for (i in 0 until view.childCount) if (clickShown(view.getChildAt(i), id)) return true
        return false
    }

    /**
     * Prints the non-blank text of each shown TextView in layout order, skipping subtrees that are
     * not shown.
     */
    private fun show(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
