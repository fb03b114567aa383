package com.zalsavel.biosystems.fragments.Myservices

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.zalsavel.biosystems.fragments.Myservices.closed.ClosedFragment
import com.zalsavel.biosystems.fragments.Myservices.closed.ReOpenFragment
import com.zalsavel.biosystems.fragments.Myservices.inprogress.InprogressFragment
import com.zalsavel.biosystems.fragments.Myservices.open.OpenServiceFragment
import com.zalsavel.biosystems.fragments.Myservices.spare_request.WaitforSpareRequestFragment

/**
 * One page per tab, in the tab order: Open, Inprogress, Wait for Spare, Closed, Re Open. The pages
 * load their list when the pager marks them visible through setMenuVisibility.
 */
class TabPagerAdapter(fm: FragmentManager, private val numOfTabs: Int, private val openTicketsStatus: String) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> OpenServiceFragment(openTicketsStatus)
            1 -> InprogressFragment()
            2 -> WaitforSpareRequestFragment()
            3 -> ClosedFragment()
            else -> ReOpenFragment()
        }
    }

    override fun getCount(): Int {
        return numOfTabs
    }
}
