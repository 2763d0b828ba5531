/*
 * Gives TabLayoutMediator a styled custom text view for each tab, with white 14dp primary font on
 * the selected background. The title comes from the type of the adapter's fragment at that
 * position. Any other fragment type, an out-of-range position or another exception falls back to
 * the Discover title.
 */
package com.easy.money.ac.fragment

import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.easy.money.ac.R
import com.easy.money.ac.fragment.fi.home.Collapsible
import com.easy.money.ac.fragment.fi.home.Expandable
import com.easy.money.ac.fragment.fi.home.Selectable
import com.easy.money.ac.managers.AppManager
import com.easy.money.app.utils.AppFonts
import com.easy.money.ac.view.TabAcTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabConfigurator(private val homeFragment: AcHomeFragment) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView = TabAcTextView(homeFragment.requireContext()).apply {
            setTextColor(ContextCompat.getColor(AppManager.appContext, R.color.colorPureWhite))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            typeface = AppFonts.primaryFont
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.app_ac_home_text_selected_background)

            // A null tabAdapter makes the whole let yield null, so the tab text becomes null
            // instead of the Discover fallback.
            text = homeFragment.tabAdapter?.let {
                try {
                    it.fragments[position].run {
                        // The checks run in order, so a fragment that implements several of these
                        // interfaces gets the first matching title; one that is both Expandable
                        // and Collapsible shows Bonus.
                        when (this) {
                            is Selectable -> AppManager.appContext.getString(R.string.app_Discover)
                            is Expandable -> AppManager.appContext.getString(R.string.app_Bonus)
                            is Collapsible -> AppManager.appContext.getString(R.string.app_Prizes)
                            else -> AppManager.appContext.getString(R.string.app_Discover)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppManager.appContext.getString(R.string.app_Discover)
                }
            }
        }
    }
}
