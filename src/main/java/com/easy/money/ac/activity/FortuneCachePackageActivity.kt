/*
 * Shows installed package names in one text view, filled either from a cached lookup or from a
 * live query. onCreate must run first so the lateinit text view is bound before either click
 * handler writes to it. Both handlers work in lifecycleScope with launchWhenResumed, so their work
 * waits while the activity is not resumed and is cancelled on destroy.
 */
package com.easy.money.ac.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import com.easy.money.ac.R
import com.easy.money.ac.utils.packageManager.PackageNameUtils
import com.easy.money.ac.utils.packageManager.PackageUtilsBelow11
import com.easy.money.base.p.AcSuperActivity

@Keep
class FortuneCachePackageActivity : AcSuperActivity() {

    companion object;

    lateinit var tv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_fortune_cache)
        tv = findViewById(R.id.app_cache_pagetv)
    }

    // Lists the package names returned by the cached lookup
    fun cacheDoClick(view: View) {
        lifecycleScope.launchWhenResumed {
            val mutableMap = PackageUtilsBelow11.loadCachePackages(this@FortuneCachePackageActivity)
            // Clearing first keeps repeated clicks from stacking lists, and each map key goes on
            // its own line, so keys a and b show as "a\nb\n".
            tv.text = ""
            mutableMap.forEach {
                tv.append(it.key)
                tv.append("\n")
            }
        }
    }

    // Lists the package names from a live query, or a notice when nothing came back
    fun realTimeDoClick(view: View) {
        lifecycleScope.launchWhenResumed {
            val mutableMap = PackageNameUtils.queryPackageList(this@FortuneCachePackageActivity)
            tv.text = ""
            // Only null shows the notice; an empty map passes this check and leaves the view
            // blank.
            if (mutableMap == null) {
                tv.text = "没查到"
                return@launchWhenResumed
            }
            mutableMap.forEach {
                tv.append(it.key)
                tv.append("\n")
            }

        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
