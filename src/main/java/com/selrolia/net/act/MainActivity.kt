/*
 * Hosts the app's three main pages in a ViewPager2 and keeps the row of tab labels in step with
 * it. The pager adapter builds each page when it is needed. A tab tap calls setPos, and the
 * page-change callback then recolours every label, so taps and swipes end in the same state. The
 * home page's type is read from the launch intent each time page 0 is created.
 */
package com.selrolia.net.act

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.selrolia.net.R
import com.selrolia.net.main.HomeFragment
import com.selrolia.net.main.HomeFragmentV10
import com.selrolia.net.main.HomeFragmentV14
import com.selrolia.net.main.HomeFragmentV22
import com.selrolia.net.main.HomeFragmentV6

/**
 * Launcher: three pages (home, SubFragment, WordListFragment) over a row of three tabs. The launch
 * extra HOME picks the home screen: 0, 6, 10 or 14; anything else, or none, shows V22.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        const val HOME = "home"
    }

    /**
     * Tab ids in page order: their count is the page count, and index i in this array is page i.
     */
    private val tabs = intArrayOf(R.id.tab0, R.id.tab1, R.id.tab2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_main)

        val vp = findViewById<ViewPager2>(R.id.main_vp)
        vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> homeFragment()
                // Page 1 is always the feed with video_type 1, and any position past 1 falls to
                // WordListFragment.
                1 -> SubFragment().apply { arguments = bundleOf(SubAct.VIDEO_TYPE to 1) }
                else -> WordListFragment()
            }
        }
        // The selected tab is told apart by its colour.
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabs.forEachIndexed { i, id ->
                    findViewById<TextView>(id).setTextColor(ContextCompat.getColor(this@MainActivity,
                        if (i == position) R.color.tab_selected else R.color.tab_normal))
                }
            }
        })
        tabs.forEachIndexed { i, id -> findViewById<TextView>(id).setOnClickListener { setPos(i) } }
    }

    /**
     * Reads HOME with 22 as its default, so a missing extra lands in the else branch and gives
     * V22.
     */
    private fun homeFragment(): Fragment = when (intent.getIntExtra(HOME, 22)) {
        0 -> HomeFragment()
        6 -> HomeFragmentV6()
        10 -> HomeFragmentV10()
        14 -> HomeFragmentV14()
        else -> HomeFragmentV22()
    }

    /** Shows page pos: 0 home, 1 SubFragment, 2 WordListFragment. */
    fun setPos(pos: Int) {
        findViewById<ViewPager2>(R.id.main_vp).setCurrentItem(pos, false)
    }
}
