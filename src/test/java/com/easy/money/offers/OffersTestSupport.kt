package com.easy.money.offers

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.easy.money.TestServer
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.activity.adapter.AcTaskAdapterList
import com.easy.money.ac.enpty.AcCreateTaskData
import com.easy.money.ac.enpty.AcOfferData
import com.easy.money.ac.enpty.AcUserInfoData
import com.easy.money.ac.enpty.BaseOfferList
import com.easy.money.ac.enpty.BaseUserInfoData
import com.easy.money.ac.fragment.AcHomeFragment
import com.easy.money.ac.managers.SpManager
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Signs [account] in on the stub server with account and password, and stores the user as the app does. */
fun offersSignIn(account: String): AcUserInfoData = runBlocking {
    val body = loadJSONObject().put("email", "$account@offers.test").put("pwd", "secret")
    val user = postCall("https://s.app-server.example/login/v1", loadRequestBody(body), BaseUserInfoData::class.java).value!!.data!!
    SpManager.saveUserInfo(user)
    user
}

/** The server's home list of [type] for a device without the Play Store, as the signed-in user sees it. */
fun serverList(type: String): List<AcOfferData> = runBlocking {
    val body = loadJSONObject().put("type", type).put("ng", "1").put("ge", "1")
    postCall("https://s.offer-server.example/gx/ol/v1", loadRequestBody(body), BaseOfferList::class.java).value!!.data!!
}

/** The signed-in user's running offers on the server. */
fun serverRunning(): List<AcOfferData> = runBlocking {
    postCall("https://s.offers.example/gx/opl/v1", loadRequestBody(loadJSONObject()), BaseOfferList::class.java)
        .value?.data ?: emptyList()
}

/** Starts offer [oid] on the server for the signed-in user; its task id. */
fun serverStart(oid: String): String = runBlocking {
    postCall("https://s.offerwall.example/gx/otc/v2", loadRequestBody(loadJSONObject().put("oid", oid)), AcCreateTaskData::class.java)
        .value!!.data!!
}

fun startMain(): AcMainActivity {
    val main = Robolectric.buildActivity(AcMainActivity::class.java).setup().get()
    idle()
    return main
}

fun AcMainActivity.home(): AcHomeFragment =
    supportFragmentManager.fragments.filterIsInstance<AcHomeFragment>().single()

/** The home list page of this kind, once the inner pager has made it. */
inline fun <reified T : Fragment> AcHomeFragment.page(): T {
    awaitThat("page ${T::class.simpleName}") { childFragmentManager.fragments.any { it is T && it.view != null } }
    return childFragmentManager.fragments.filterIsInstance<T>().first()
}

fun Fragment.list(): RecyclerView = requireView().findViewById(R.id.listView)

fun RecyclerView.offers(): List<AcOfferData> = (adapter as AcTaskAdapterList).items.toList()

/** The row view holder at [position], laid out. */
fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
    awaitThat("row $position") {
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position) != null
    }
    return findViewHolderForAdapterPosition(position)!!
}

/** The url of an AcWebViewActivity start intent. */
fun Intent.webUrl(): String? =
    takeIf { component?.className == AcWebViewActivity::class.java.name }?.getStringExtra(AcWebViewActivity.KEY_URL)

fun idle() = ShadowLooper.idleMainLooper()

fun awaitThat(what: String, seconds: Int = 10, done: () -> Boolean) {
    check(TestServer.waitUntil(seconds, done)) { "timed out: $what" }
}
