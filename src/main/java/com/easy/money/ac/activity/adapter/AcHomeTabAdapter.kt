/*
 * Feeds ViewPager2 its tab pages from a list of fragments that callers fill.
 */
package com.easy.money.ac.activity.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class AcHomeTabAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {

    val fragments = ArrayList<Fragment>()

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the stored instance at that index, not a newly made fragment.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
