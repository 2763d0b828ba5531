/*
 * Sends a POST request and acts on its boolean answer, either by running a callback or by showing
 * a blocking view. checkIpForAdJoe sends the banner type and shows a loading state while it waits.
 * It reports through a LiveData that belongs to that one call, and shows SimpleDialog when the
 * answer is negative. checkTabIpForAdJoe and loadIpCheck share the top-level ipCheckResult
 * instead: the tab check installs and observes a new instance, and a later loadIpCheck posts into
 * whichever instance is current.
 */
package com.easy.money.ac.managers.wall

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.easy.money.R
import com.easy.money.ac.dialogs.SimpleDialog
import com.easy.money.ac.enpty.IpCheckData
import com.easy.money.ac.managers.ActivityStack
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall
import com.easy.money.base.p.AcMvpFragment
import com.easy.money.base.p.base_livedata.AcBaseMutableLiveData
import com.easy.money.base.p.base_viewmodel.AcMvpStateViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Every checkTabIpForAdJoe call replaces this, so observers still attached to an older instance
 * get no posts from later requests.
 */
var ipCheckResult: AcBaseMutableLiveData<Boolean> = AcBaseMutableLiveData {
    it.printStackTrace()
}

/**
 * The call callback only ever receives true; a false result, including a failed request, shows
 * SimpleDialog over the ActivityStack.topActivity activity instead.
 */
fun checkIpForAdJoe(fragment: AcMvpFragment<*>, model: AcMvpStateViewModel?, bannerType: String, call: (Boolean) -> Unit) {
    try {
        // Each call uses its own LiveData, so its observer receives only this call's result.
        // Posting uses that LiveData when the response arrives.
        val checkResult = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
        checkResult.observe(
            fragment, ObserverAdapter<Boolean> {
                if (it != null) {
                    if (it) {
                        call.invoke(true)
                    } else {
                        val topActivity = ActivityStack.topActivity
                        if (topActivity != null) {
                            val activity = topActivity.get()
                            // Skips the dialog when the reference has been cleared or the activity
                            // is destroyed or finishing.
                            if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                                SimpleDialog(activity).show()
                            }
                        }
                    }
                }
            }
        )
        // With a null model no loading state is shown or cleared; otherwise this show is paired
        // with the postIdle after the request.
        model?.showLoadDialog("")
        fragment.lifecycleScope.launchWhenCreated {
            val url = "https://s.wallapi.example/gx/otherWall/v1"
            val json = loadJSONObject()
            json.put("type", bannerType)
            val requestBody = loadRequestBody(json)
            val result = postCall(url, requestBody, IpCheckData::class.java)
            // A response with success=false and a request error both post false, so the observer
            // treats them alike.
            result.loadSuccess {
                if (it.success) {
                    checkResult.postValue(true)
                } else {
                    checkResult.postValue(false)
                }
            }
            result.loadError {
                checkResult.postValue(false)
            }
            delay(1)
            model?.postIdle()
        }
    } catch (e: Exception) {
        // This only catches failures while registering and launching; exceptions thrown later
        // inside the coroutine are not caught here.
        e.printStackTrace()
    }
}

fun Fragment.checkTabIpForAdJoe(call: (Boolean) -> Unit) {
    try {
        // Installs a new global LiveData on each call; the observer uses this fragment, not its
        // view lifecycle, as its owner.
        ipCheckResult = AcBaseMutableLiveData<Boolean> { it.printStackTrace() }
        ipCheckResult.observe(
            this, ObserverAdapter<Boolean> {
                if (it != null) {
                    if (it) {
                        view?.let { rootView ->
                            var findViewById: View? = null
                            try {
                                findViewById = rootView.findViewById<View>(R.id.wall_container)
                            } catch (e: Exception) {

                            }
                            // A true result hides any overlay left by an earlier false result
                            // before the callback runs.
                            findViewById?.visibility = View.GONE
                        }
                        call.invoke(true)
                    } else {
                        view?.let { rootView ->
                            var wrongWallView: View? = null
                            try {
                                wrongWallView = rootView.findViewById<View>(R.id.wall_container)
                            } catch (e: Exception) {

                            }
                            // The overlay is built once and given the wall_container id, so later
                            // false results find it and make it visible again instead of adding a
                            // second copy.
                            if (wrongWallView == null) {
                                val context = rootView.context
                                wrongWallView =
                                    FrameLayout(context).apply {
                                        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                                        // With attachToRoot true, inflate returns the FrameLayout
                                        // itself, so the lookups and the click listener below act
                                        // on the new overlay.
                                        LayoutInflater.from(context).inflate(R.layout.ac_ip_check_tab_layout, this, true)
                                            .apply {
                                                // This is an ARGB colour with alpha 0x33, which is
                                                // black at about 20 percent opacity.
                                                findViewById<View>(R.id.wall_bg).setBackgroundColor(Color.parseColor("#33000000"))
                                                findViewById<TextView>(R.id.ok).setText(R.string.feedback)
                                                this@apply.setOnClickListener(IpCheckClickListener())
                                            }
                                    }
                                wrongWallView.id = R.id.wall_container;
                                (rootView as? ViewGroup)?.run {
                                    addView(wrongWallView)
                                }
                            } else {
                                wrongWallView.visibility = View.VISIBLE
                            }
                            wrongWallView.findViewById<View>(R.id.on_error).visibility = View.GONE
                            // The holder's element is the overlay, and it is passed with this
                            // fragment to the button's listener.
                            wrongWallView.findViewById<TextView>(R.id.ok).setOnClickListener(IpCheckClickListener2(Ref.ObjectRef<View>().apply { element = wrongWallView }, this@checkTabIpForAdJoe))
                        }
                    }
                }
            }
        )
        lifecycleScope.launchWhenCreated {
            val url = "https://s.wallapi.example/gx/otherWall/v1"
            val json = loadJSONObject()
            // Unlike checkIpForAdJoe, this body has no type field and no loading state is shown.
            val requestBody = loadRequestBody(json)
            val result = postCall(url, requestBody, IpCheckData::class.java)
            result.loadSuccess {
                if (it.success) {
                    ipCheckResult.postValue(true)
                } else {
                    ipCheckResult.postValue(false)
                }
            }
            result.loadError {
                ipCheckResult.postValue(false)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** The overlay's retry: asks gx/otherWall/v1 again and posts the answer to the current ipCheckResult. */
suspend fun loadIpCheck() {
    val result = postCall("https://s.wallapi.example/gx/otherWall/v1", loadRequestBody(loadJSONObject()), IpCheckData::class.java)
    result.loadSuccess { ipCheckResult.postValue(it.success) }
    result.loadError { ipCheckResult.postValue(false) }
}
