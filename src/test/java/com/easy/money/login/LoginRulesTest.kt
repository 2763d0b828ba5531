/*
 * Checks the rules the sign-in routes depend on: the account pattern, the empty-field shake, the
 * consent gate, a wrong password, a refused connection, the hint screen's countdown and cancel
 * paths, and a web page that ends without a result. Tests read loginJob on the sign-in screen's
 * view model to tell whether a request was started. Timed behaviour is stepped with advance on the
 * main looper, while toasts and network results are awaited in real time through
 * TestServer.waitUntil.
 */
package com.easy.money.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.easy.money.TestServer
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcLoginActivity
import com.easy.money.ac.activity.LoginHintActivity
import com.easy.money.ac.activity.adapter.AcLoginWebViewActivity
import com.easy.money.ac.dialogs.LoginHintDialog
import com.easy.money.ac.dialogs.NetErrorDialog
import com.easy.money.app.utils.PatternUtils
import com.easy.money.base.connect.OkHttpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.time.Duration

/** The checks the sign-in jobs rest on: the form's rules, consent, and how failures end a sign-in. */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.url()
        }
    }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Polls until the latest toast reads text, and reports text when it fails.
     */
    private fun awaitToast(text: String) =
        assertTrue(text, TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == text })

    /**
     * Moves the main looper's clock ahead by ms and runs whatever falls due.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Gives consent and opens the email form, which is the starting point of most tests here.
     */
    private fun openForm(): AcLoginActivity = startLogin().apply {
        tap(R.id.login_consent)
        tap(R.id.login_email_switch)
    }

    /** Fills the form and taps sign-in; the main looper is left for the caller to run. */
    private fun AcLoginActivity.submit(account: String, password: String) {
        findViewById<EditText>(R.id.login_phone_edit).setText(account)
        findViewById<EditText>(R.id.login_password_edit).setText(password)
        findViewById<View>(R.id.login_submit).performClick()
    }

    @Test
    fun accountPatternTakesEmailsPhonesAndUserNames() {
        // Accepted values cover emails, a phone number with "+", a six-digit number and user names
        // with "_", "-" and ".".
        for (ok in listOf("ana@example.com", "a.b+c@mail.example.org", "+628123456789", "123456", "ana_01", "Lee-2.x")) {
            assertTrue(ok, PatternUtils.ACCOUNT_PATTERN.matcher(ok).matches())
        }
        // The rejected values set the edges the test expects: five digits fail where six pass,
        // sixteen digits fail, 31 letters fail, and so do an email without a dot after the "@", a
        // space, a leading "_" and "!".
        for (bad in listOf("ana", "12345", "1234567890123456", "ana@example", "an a@example.com", "_ana", "ana!x", "a".repeat(31))) {
            assertFalse(bad, PatternUtils.ACCOUNT_PATTERN.matcher(bad).matches())
        }
    }

    @Test
    fun emptyFieldsShakeAndBadAccountsToastWithoutARequest() {
        val login = openForm()
        val account = login.findViewById<EditText>(R.id.login_phone_edit)
        val password = login.findViewById<EditText>(R.id.login_password_edit)

        // The shake marks the field (red frame) while it runs.
        login.submit("", "")
        // Only the empty account field is marked while the shake runs; after 500 ms the mark is
        // gone.
        assertTrue(account.isSelected)
        assertFalse(password.isSelected)
        advance(500)
        assertFalse(account.isSelected)

        login.submit("ana@example.com", "")
        // With the account filled in, the shake moves to the password field.
        assertTrue(password.isSelected)
        assertFalse(account.isSelected)
        advance(500)

        login.submit("ab", "secret")
        awaitToast(string(R.string.login_account_invalid))
        // A bad account only raises a toast; loginJob stays null, so no request was made.
        assertNull(login.mViewModel.loginJob)
        assertFalse(login.isFinishing)
    }

    @Test
    fun withoutConsentNoSignInStarts() {
        val login = startLogin()
        // Each social button raises the consent toast, and none of them starts a screen for a
        // result.
        for (button in listOf(R.id.login_google, R.id.login_twitter, R.id.login_telegram)) {
            ShadowToast.reset()
            login.tap(button)
            awaitToast(string(R.string.login_agree_first))
        }
        assertNull(shadowOf(login).nextStartedActivityForResult)
        // The form opens without consent, but its sign-in is held back too.
        login.tap(R.id.login_email_switch)
        ShadowToast.reset()
        login.submit("ana@example.com", "secret")
        awaitToast(string(R.string.login_agree_first))
        assertNull(login.mViewModel.loginJob)
    }

    @Test
    fun wrongPasswordShowsTheAccountErrorAndStaysOnSignIn() {
        // The first sign-in creates the account with right-1, so the second try meets an existing
        // account with the wrong password.
        val first = openForm()
        first.submit("login-rules@example.com", "right-1")
        awaitMain(first)

        val again = openForm()
        again.submit("login-rules@example.com", "wrong-1")
        awaitToast(string(R.string.account_login_failed_text_1))
        assertFalse(again.isFinishing)
        // The failed login job must end while the screen stays open.
        assertTrue(TestServer.waitUntil { again.mViewModel.loginJob?.isActive == false })
    }

    @Test
    fun unreachableServerShowsTheNetworkErrorDialog() {
        // Binding port 0 and closing the socket right away gives a local port with nothing
        // listening.
        val closedPort = ServerSocket(0).use { it.localPort }
        val keys = listOf("http.proxyHost", "http.proxyPort", "http.nonProxyHosts")
        // The proxy properties are saved so the finally block can restore them.
        val saved = keys.associateWith { System.getProperty(it) }
        try {
            // Every request goes through a proxy nobody listens on: the connection is refused.
            System.setProperty("http.proxyHost", "127.0.0.1")
            System.setProperty("http.proxyPort", closedPort.toString())
            System.setProperty("http.nonProxyHosts", "")
            // Pooled connections are dropped so the new request opens a fresh connection through
            // the refused proxy.
            OkHttpUtils.okhttpManager.connectionPool.evictAll()
            val login = openForm()
            login.submit("login-offline@example.com", "secret-1")
            assertTrue(TestServer.waitUntil(15) { ShadowDialog.getShownDialogs().any { it is NetErrorDialog && it.isShowing } })
            assertFalse(login.isFinishing)
        } finally {
            // Properties that were unset before are cleared again instead of being set to null.
            saved.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
            OkHttpUtils.okhttpManager.connectionPool.evictAll()
        }
    }

    @Test
    fun declinedHintStartsTheCountdownAgainAndCloseCancels() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginHintActivity::class.java)
            .putExtra("TAG_DATA_NAME1", "Old App").putExtra("TAG_DATA_NAME2", "New App")
        val hint = Robolectric.buildActivity(LoginHintActivity::class.java, intent).setup().get()
        val fresh = hint.findViewById<TextView>(R.id.check_first)
        // The countdown starts at 5 s; after 2 s it reads 3s, and the next 3 s end it.
        assertEquals("Start fresh in New App (5s)", fresh.text.toString())
        advance(2000)
        assertEquals("Start fresh in New App (3s)", fresh.text.toString())
        advance(3000)
        fresh.performClick()
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<LoginHintDialog>().single()
        assertEquals("You chose New App over Old App. This cannot be changed later. Continue?",
            dialog.findViewById<TextView>(R.id.login_old_hint_message).text.toString())
        // Declining closes the dialog and restarts the countdown at 5s, unselected, with the hint
        // screen still open.
        dialog.findViewById<View>(R.id.login_old_hint_negative).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("Start fresh in New App (5s)", fresh.text.toString())
        assertFalse(fresh.isSelected)
        assertFalse(hint.isFinishing)

        // Closing the hint screen finishes it with RESULT_CANCELED.
        hint.tap(R.id.close)
        assertTrue(hint.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(hint).resultCode)
    }

    @Test
    fun aWebPageThatEndsWithoutACodeCancelsTheSignIn() {
        // Without a page address the web screen closes at once, with no result.
        val empty = Intent(RuntimeEnvironment.getApplication(), AcLoginWebViewActivity::class.java)
        // An intent with no page address finishes the web screen at once with RESULT_CANCELED.
        val web = Robolectric.buildActivity(AcLoginWebViewActivity::class.java, empty).setup().get()
        assertTrue(web.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).resultCode)

        val login = startLogin()
        login.tap(R.id.login_consent)
        login.tap(R.id.login_telegram)
        val request = awaitRequest(login)
        assertEquals(2998, request.requestCode)
        // A cancelled Telegram page result makes the sign-in screen show the Telegram failure
        // toast and stay open.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        awaitToast(string(R.string.login_telegram_failed))
        assertFalse(login.isFinishing)
    }
}
