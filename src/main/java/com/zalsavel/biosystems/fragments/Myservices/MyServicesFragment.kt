/*
 * Shows service tickets under five tabs backed by a TabPagerAdapter in a ViewPager, with the "tag"
 * and "Open_tickets_status" arguments deciding the starting tab and the adapter's status. Tab taps
 * and page swipes are kept in step, tab changes show or hide the host MainActivity's FAB, and the
 * notification count is refreshed on each resume.
 */
package com.zalsavel.biosystems.fragments.Myservices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.zalsavel.biosystems.R
import com.zalsavel.biosystems.activity.main.MainActivity
import com.zalsavel.biosystems.utils.Constant

class MyServicesFragment : Fragment() {

    private var rootview: View? = null
    var custom_tab: TabLayout? = null
    var custom_viewpager: ViewPager? = null
    var position: String =""
    var Open_tickets_status: String=""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootview =  inflater.inflate(R.layout.my_services_fragment, container, false)

        Constant.getFirebaseAnalytics(activity!!,"4","MyServicesFragment" )
        if (arguments!= null) {
            // When arguments exist, both "tag" and "Open_tickets_status" must be present, because
            // a missing key makes !! throw.
            position = arguments!!.getString("tag")!!
            Open_tickets_status = arguments!!.getString("Open_tickets_status")!!
        }
        custom_tab = rootview!!.findViewById<TabLayout>(R.id.custom_tab)
        custom_viewpager = rootview!!.findViewById<ViewPager>(R.id.custom_viewpager)

        custom_tab!!.addTab(custom_tab!!.newTab().setText("Open"));
        custom_tab!!.addTab(custom_tab!!.newTab().setText("Inprogress"));
        custom_tab!!.addTab(custom_tab!!.newTab().setText("Wait for Spare"));
        custom_tab!!.addTab(custom_tab!!.newTab().setText("Closed"));
        custom_tab!!.addTab(custom_tab!!.newTab().setText("Re Open"));

        // The pager gets one page per tab (five here) plus Open_tickets_status.
        val adapter = TabPagerAdapter(childFragmentManager, custom_tab!!.getTabCount(),Open_tickets_status)
        custom_viewpager!!.adapter = adapter;
        // Page swipes select the matching tab, and the listener below does the reverse.
        custom_viewpager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(custom_tab));
        custom_tab!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Casting context assumes the host is MainActivity, and any other host throws
            // ClassCastException.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The floating action button is only shown on the "Open" tab
                if (tab.position==0){
                    (context as MainActivity).fab_show("")
                }
                else{
                    (context as MainActivity).fab_hide("")
                }
                custom_viewpager!!.setCurrentItem(tab.position);

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        });

        // For example, tag "3" selects Closed, which fires onTabSelected and hides the FAB. Any
        // other value, including "1" or an empty string, stays on Open without firing the
        // listener, because the first tab was already selected when it was added.
        if (position=="2"){
            custom_tab!!.getTabAt(2)!!.select();
            custom_viewpager!!.setCurrentItem(2)
        }
        else if (position=="3"){
            custom_tab!!.getTabAt(3)!!.select();
            custom_viewpager!!.setCurrentItem(3)
        }
        else if (position=="4"){
            custom_tab!!.getTabAt(4)!!.select();
            custom_viewpager!!.setCurrentItem(4)
        }
        else{
            custom_viewpager!!.setCurrentItem(0)
        }


        return rootview
    }
    /**
     * Asks the host to refresh its notification count each time this screen resumes.
     */
    override fun onResume() {
        super.onResume()
        (context as MainActivity).Notification_count_api()

    }

}
