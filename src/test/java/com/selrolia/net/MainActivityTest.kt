/*
 * Drives MainActivity under Robolectric to check which home fragment the launch extra picks, how
 * the pager and tabs switch pages, and where home tiles lead. Each test launches through
 * launchMain and taps views in the pager's fragments. It then takes the started intents off
 * Robolectric's queue with started() and builds the named screen with open() where needed.
 * started() removes one intent per call, so the order of taps fixes which intent each later
 * assertion sees.
 */
package com.selrolia.net

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.selrolia.net.act.MainActivity
import com.selrolia.net.act.SubAct
import com.selrolia.net.act.SubFragment
import com.selrolia.net.act.TranslateAct
import com.selrolia.net.act.WebPage
import com.selrolia.net.act.WordListFragment
import com.selrolia.net.main.HomeFragment
import com.selrolia.net.main.HomeFragmentV10
import com.selrolia.net.main.HomeFragmentV14
import com.selrolia.net.main.HomeFragmentV22
import com.selrolia.net.main.HomeFragmentV6
import com.selrolia.net.scan.SearchResultActivity
import com.selrolia.net.utils.GlideEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, here the
     * position. The !! throws when that page has not been created yet, which is why tests settle
     * before reading pages past 0.
     */
    private fun MainActivity.page(pos: Int) = supportFragmentManager.findFragmentByTag("f$pos")!!

    private fun MainActivity.tile(id: Int) = page(0).requireView().findViewById<View>(id)

    @Test
    fun homeExtraPicksTheHomeScreen() {
        // Both no extra and an unlisted value such as 3 land on HomeFragmentV22; only 0, 6, 10 and
        // 14 pick their own variants.
        mapOf(null to HomeFragmentV22::class, 0 to HomeFragment::class, 6 to HomeFragmentV6::class,
            10 to HomeFragmentV10::class, 14 to HomeFragmentV14::class, 3 to HomeFragmentV22::class)
            .forEach { (home, screen) -> assertEquals(screen, launchMain(home).page(0)::class) }
    }

    @Test
    fun setPosAndTabsSwitchPages() {
        val main = launchMain()
        main.setPos(1)
        // settle(20) runs 20 / 10 = 2 rounds of a 10 ms sleep and a looper idle, letting the pager
        // attach the page 1 fragment before page(1) looks it up.
        settle(20)
        val sub = main.page(1) as SubFragment
        val subBar = sub.requireView().findViewById<QMUITopBar>(R.id.top_bar)
        assertEquals("影视剧透", subBar.title.toString())
        assertNull(backButton(subBar))
        assertEquals(main.getColor(R.color.tab_selected), main.findViewById<TextView>(R.id.tab1).currentTextColor)
        assertEquals(main.getColor(R.color.tab_normal), main.findViewById<TextView>(R.id.tab0).currentTextColor)

        main.findViewById<View>(R.id.tab2).performClick()
        // The tab click moves currentItem at once, but the page 2 fragment only exists after the
        // following settle.
        assertEquals(2, main.findViewById<ViewPager2>(R.id.main_vp).currentItem)
        settle(20)
        val words = main.page(2) as WordListFragment
        assertNull(backButton(words.requireView().findViewById<QMUITopBarLayout>(R.id.top_bar)))
    }

    @Test
    fun v6MoreOpensTheFeedTabAndVideoCellsOpenInlineHtml() {
        val main = launchMain(6)
        main.tile(R.id.btn_more).performClick()
        assertEquals(1, main.findViewById<ViewPager2>(R.id.main_vp).currentItem)

        main.tile(R.id.cell_tech1).performClick()
        val web = started()!!
        assertEquals(WebPage::class.java.name, web.component!!.className)
        // This cell passes inline HTML in LINK with IS_DATA set, so WebPage renders markup rather
        // than loading a URL.
        assertTrue(web.getBooleanExtra(WebPage.IS_DATA, false))
        assertEquals("树立正确的家庭教育观念", web.getStringExtra(WebPage.TITLE))
        assertTrue(web.getStringExtra(WebPage.LINK)!!.contains("<iframe src=\"https://player.bilibili.com/player.html?aid=78339584&cid=134019505"))
    }

    @Test
    fun homeFragmentTopBarHidesOnlyWhenSub() {
        val main = launchMain(0)
        assertEquals(View.VISIBLE, main.tile(R.id.top_bar).visibility)
        // isSub is set before the fragment is added, so its view is built as a sub page; the home
        // in the pager keeps its bar visible.
        val sub = HomeFragment().apply { isSub = true }
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, sub).commitNow()
        assertEquals(View.GONE, sub.requireView().findViewById<View>(R.id.top_bar).visibility)
    }

    @Test
    fun feedTilesOpenSubActWithTypeOne() {
        val home = launchMain(0)
        home.tile(R.id.iv_tool3).performClick()
        home.tile(R.id.iv_tool4).performClick()
        val v10 = launchMain(10)
        v10.tile(R.id.func1).performClick()
        v10.tile(R.id.func6).performClick()
        val v6 = launchMain(6)
        v6.tile(R.id.func2).performClick()
        v6.tile(R.id.func3).performClick()
        // Six taps queued six intents; the first five are checked here, and the sixth, from the V6
        // func3 tile, is opened below.
        repeat(5) { assertEquals(SubAct::class.java.name, started()!!.component!!.className) }
        val act = open<SubAct>(started()!!)
        val bar = act.findViewById<QMUITopBar>(R.id.top_bar)
        assertEquals("新剧剖析", bar.title.toString())
        assertTrue(act.findViewById<RecyclerView>(R.id.skill_list).adapter!!.itemCount > 0)
        backButton(bar)!!.performClick()
        assertTrue(act.isFinishing)
    }

    @Test
    fun galleryPickOpensSearchResult() {
        val main = launchMain(0)
        main.tile(R.id.iv_tool2).performClick()
        // The gallery tile starts the picture selector's own activity, configured to load images
        // with the same instance createGlideEngine returns.
        assertTrue(started()!!.component!!.className.startsWith("com.luck.picture.lib."))
        assertSame(GlideEngine.createGlideEngine(), PictureSelectionConfig.imageEngine)

        // Calling the selector's result listener by hand plays the user picking one image; its
        // realPath comes back as the search_pic_path extra.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { realPath = "/sdcard/DCIM/a.jpg" }))
        val result = started()!!
        assertEquals("/sdcard/DCIM/a.jpg", result.getStringExtra("search_pic_path"))
        val screen = open<SearchResultActivity>(result)
        backButton(screen.findViewById(R.id.top_bar))!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun dailyPagesStartAtDaily8AndOpenTheirLink() {
        val main = launchMain(10)
        main.tile(R.id.func3).performClick()
        val intent = started()!!
        val daily = open<com.selrolia.net.act.DailyAct>(intent)
        // A second copy of the screen is recreated as on rotation; exactly one child in
        // fm_container shows its fragment is not added again on top of the restored one.
        assertEquals(1, heldAfterRecreate(intent))
        settle()
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, which is how
        // the item count and the first page's holder are reached.
        val pages = daily.findViewById<ViewPager2>(R.id.daily_vp).getChildAt(0) as RecyclerView
        assertEquals(8, pages.adapter!!.itemCount)
        pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("https://daily-docs.example/docs/doccnIGW5iXkH3msHPRvt6OkEAg?from=from_copylink",
            started()!!.getStringExtra(WebPage.LINK))
    }

    @Test
    fun translateScreenOpensItsLayout() {
        val act = Robolectric.buildActivity(TranslateAct::class.java).setup().get()
        assertNotNull(act.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }
}
