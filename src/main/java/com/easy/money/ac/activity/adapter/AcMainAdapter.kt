/*
 * Serves a fixed array of fragments as ViewPager pages; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * resumes only the displayed page.
 */
package com.easy.money.ac.activity.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class AcMainAdapter(val fragments: Array<Fragment?>, fm: FragmentManager) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment {
        // Each slot must be filled before the pager requests it.
        return fragments[position]!!
    }

}
