package com.easy.money.ac.managers.wall

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.easy.money.R
import kotlin.jvm.internal.Ref

/**
 * Handles a click by showing the progress bar inside the view held by viewRef. It then runs
 * loadIpCheck in the fragment's lifecycle scope.
 */
class IpCheckClickListener2(
    val viewRef: Ref.ObjectRef<*>,
    val fragment: Fragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The ref's element must be a View, or the cast throws ClassCastException before loading
        // starts.
        viewRef.element.apply {
            (this as View).findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
        }
        // launchWhenCreated suspends the block until the fragment reaches at least CREATED.
        fragment.lifecycleScope.launchWhenCreated {
            loadIpCheck()
        }
    }
}
