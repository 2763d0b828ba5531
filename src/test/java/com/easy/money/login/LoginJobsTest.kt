/*
 * Runs each sign-in route from the sign-in screen to a stored user and the main screen: the
 * account form, Google, Facebook, the Twitter and Telegram web pages, and a moved account that
 * asks which app to keep. Outside screens are never really started. The test reads the request the
 * sign-in screen starts for a result, answers it, and hands the answer back with receiveResult.
 * Web pages are driven by handing a redirect URL to the page's web view client. Every route ends
 * by waiting for main and reading the stored user.
 */
package com.easy.money.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.easy.money.TestServer
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.LoginHintActivity
import com.easy.money.ac.activity.adapter.AcLoginWebViewActivity
import com.easy.money.ac.dialogs.LoginHintDialog
import com.facebook.login.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The sign-in jobs (2-5): each one from the sign-in screen to a stored user and the main screen. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The stub server starts once, before any test in the class.
            TestServer.url()
        }
    }

    @Test
    fun accountSignInStoresTheUserAndOpensMain() {
        val login = startLogin()
        // Consent is tapped first on every route, because without it no sign-in starts.
        login.tap(R.id.login_consent)
        login.tap(R.id.login_email_switch)
        // Switching to email shows the form and hides the other content.
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.login_form).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.login_content).visibility)
        login.findViewById<EditText>(R.id.login_phone_edit).setText("login-account@example.com")
        login.findViewById<EditText>(R.id.login_password_edit).setText("secret-1")
        login.tap(R.id.login_submit)

        awaitMain(login)
        val user = storedUser()!!
        assertEquals("login-account@example.com", user.email)
        // The stored name is the part of the email before the "@".
        assertEquals("login-account", user.name)
        assertTrue(login.isFinishing)
    }

    @Test
    fun googleSignInThroughTheAccountChooser() {
        val login = startLogin()
        login.tap(R.id.login_consent)
        login.tap(R.id.login_google)
        // Answering with no account stands for a cancelled chooser.
        answer(login, shadowOf(login).nextStartedActivityForResult, null)
        // Cancelled: nothing is sent, the sign-in screen stays.
        assertFalse(mainStarted(login))

        login.tap(R.id.login_google)
        val request = shadowOf(login).nextStartedActivityForResult
        // The request code the sign-in screen uses for the Google chooser.
        assertEquals(1001, request.requestCode)
        answer(login, request, "login.google@example.com")
        awaitMain(login)
        val user = storedUser()!!
        assertTrue(user.name, user.name!!.startsWith("Google user"))
        assertTrue(login.isFinishing)
    }

    @Test
    fun facebookSignInThroughItsLoginScreen() {
        val login = startLogin()
        // The deployment settings the app ships name the Facebook button.
        assertTrue(TestServer.waitUntil { login.findViewById<View>(R.id.login_facebook).visibility == View.VISIBLE })
        login.tap(R.id.login_consent)
        login.tap(R.id.login_facebook)
        answer(login, shadowOf(login).nextStartedActivityForResult, null)
        assertFalse(mainStarted(login))

        login.tap(R.id.login_facebook)
        val request = shadowOf(login).nextStartedActivityForResult
        // The Facebook screen is asked for exactly these two permissions, in this order.
        assertEquals(listOf("public_profile", "email"), request.intent.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS))
        answer(login, request, "Login Facebook")
        awaitMain(login)
        assertTrue(storedUser()!!.name!!.startsWith("Facebook user"))
    }

    @Test
    fun twitterPageRedirectsBackWithTheCode() {
        // The redirect copies the state parameter from the page's own URL and adds a code, so it
        // is a matching reply.
        val twitter = webSignIn(R.id.login_twitter, 2999) { "https://login.example/?state=" + Uri.parse(it).getQueryParameter("state") + "&code=tw-code-login-1" }
        assertTrue(twitter.url, twitter.url.startsWith("https://twitter.com/i/oauth2/authorize") && twitter.url.contains("client_id=stub-twitter-client"))
        assertEquals("tw-code-login-1", twitter.result.getStringExtra(AcLoginWebViewActivity.TAG_TWITTER_DATA))
        assertTrue(storedUser()!!.name!!.startsWith("Twitter user"))
        // a redirect that carries another state than the page asked for is refused
        assertFalse(twitter.url.contains("state=state&"))
        // A fresh page for the same URL receives the forged redirect and must end with
        // RESULT_CANCELED.
        val page = Robolectric.buildActivity(AcLoginWebViewActivity::class.java, Intent().putExtra(AcLoginWebViewActivity.TAG_URL_KEY, twitter.url)).setup()
        sendRedirect(page.get(), "https://login.example/?state=state&code=forged")
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page.get()).resultCode)
        page.pause().stop().destroy()
    }

    @Test
    fun telegramPageHandsBackTheUsersData() {
        val data = """{"username":"tg-login"}"""
        // The user's data arrives as URL-encoded JSON in tgAuthResult; the result extra must hold
        // that JSON decoded back to the raw text.
        val telegram = webSignIn(R.id.login_telegram, 2998) { "https://login.example/?tgAuthResult=" + Uri.encode(data) }
        assertTrue(telegram.url, telegram.url.endsWith("#/telegramlogin"))
        assertEquals(data, telegram.result.getStringExtra(AcLoginWebViewActivity.TAG_TELEGRAM_DATA))
        assertTrue(storedUser()!!.name!!.startsWith("Telegram user"))
    }

    @Test
    fun movedAccountAsksWhichAppThenSignsInWithTheChoice() {
        val login = startLogin()
        login.tap(R.id.login_consent)
        login.tap(R.id.login_google)
        answer(login, shadowOf(login).nextStartedActivityForResult, "old-app.login@example.com")

        // The server answers 501: the hint screen names the old and the new app.
        val hint = awaitRequest(login)
        // This request code, together with the hint screen component and both app names, shows
        // that the server's reply turned into the moved-account prompt.
        assertEquals(1002, hint.requestCode)
        assertEquals(LoginHintActivity::class.java.name, hint.intent.component!!.className)
        val oldApp = hint.intent.getStringExtra("TAG_DATA_NAME1")!!
        assertTrue(oldApp.isNotEmpty() && !hint.intent.getStringExtra("TAG_DATA_NAME2").isNullOrEmpty())

        val hintScreen = Robolectric.buildActivity(LoginHintActivity::class.java, hint.intent).setup().get()
        val keep = hintScreen.findViewById<TextView>(R.id.first_tip)
        // During the 5 s countdown a tap shows no dialog. Once the countdown ends the label loses
        // its count, the option is selected, and the next tap opens the confirmation.
        assertEquals("Bring my coins from $oldApp (5s)", keep.text.toString())
        keep.performClick()
        assertFalse(ShadowDialog.getShownDialogs().any { it is LoginHintDialog })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(keep.isSelected)
        assertEquals("Bring my coins from $oldApp", keep.text.toString())
        keep.performClick()
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<LoginHintDialog>().single()
        dialog.findViewById<View>(R.id.login_old_hint_positive).performClick()
        assertTrue(hintScreen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(hintScreen).resultCode)
        // The result carries TAG_DATA_RESOK_KEY set to 1 for the keep-old-coins choice.
        assertEquals(1, shadowOf(hintScreen).resultIntent.getIntExtra("TAG_DATA_RESOK_KEY", 0))

        // The choice signs in with Google again, now telling the server to bring the old coins.
        shadowOf(login).receiveResult(hint.intent, Activity.RESULT_OK, shadowOf(hintScreen).resultIntent)
        val again = shadowOf(login).nextStartedActivityForResult
        assertEquals(1003, again.requestCode)
        answer(login, again, "old-app.login@example.com")
        awaitMain(login)
        // The balance must include at least the 1200 old-app coins.
        assertTrue(storedUser()!!.balance!! >= 1200)
    }

    /** Whether [login] starts main within two seconds. */
    private fun mainStarted(login: Activity) =
        TestServer.waitUntil(2) { shadowOf(login).nextStartedActivity?.component?.className == AcMainActivity::class.java.name }

    /**
     * The page URL the sign-in screen asked for and the result intent the page finished with.
     */
    private class WebSignIn(val url: String, val result: Intent)

    /** Taps [button], opens the page it asks for, lets the page go to [redirect] of its URL and signs in with its result. */
    private fun webSignIn(button: Int, requestCode: Int, redirect: (String) -> String): WebSignIn {
        val login = startLogin()
        login.tap(R.id.login_consent)
        login.tap(button)
        val request = awaitRequest(login)
        assertEquals(requestCode, request.requestCode)
        assertEquals(AcLoginWebViewActivity::class.java.name, request.intent.component!!.className)
        /**
         * The page is built from the very intent the sign-in screen started, as the system would
         * build it.
         */
        val page = Robolectric.buildActivity(AcLoginWebViewActivity::class.java, request.intent).setup()
        val web = page.get()
        val url = request.intent.getStringExtra(AcLoginWebViewActivity.TAG_URL_KEY)!!
        sendRedirect(web, redirect(url))
        assertTrue(web.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        val result = shadowOf(web).resultIntent
        page.pause().stop().destroy() // the page is gone, as on a device once it finishes
        /**
         * The page's result goes back to the sign-in screen under the original request.
         */
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result)
        awaitMain(login)
        return WebSignIn(url, result)
    }

    /**
     * Hands the URL to the web view client as if the page had navigated there, then idles the main
     * looper so the page's finish and result take effect.
     */
    private fun sendRedirect(web: AcLoginWebViewActivity, url: String) {
        val webView = findWebView(web.mBanding.webContainer)!!
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Depth-first search in child order. It returns the first WebView it finds, or null when the
     * tree has none.
     */
    private fun findWebView(group: ViewGroup): WebView? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is WebView) return child
            if (child is ViewGroup) findWebView(child)?.let { return it }
        }
        return null
    }
}
