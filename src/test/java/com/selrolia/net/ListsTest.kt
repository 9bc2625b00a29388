/*
 * Robolectric tests that follow a tap from a home tile to the list screen it opens. They check
 * that list's rows against the bundled assets or PDataProvider, then tap a row to check the
 * WebPage intent it starts. Each case picks a home type through the launch extra, so one test
 * class can reach tiles that only V10, V14 or V22 show. A last case feeds AssetUtil an asset
 * package whose feed has a null res.
 */
package com.selrolia.net

import android.app.Activity
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBar
import com.selrolia.net.act.EnAct
import com.selrolia.net.act.SubAct
import com.selrolia.net.act.TopAct
import com.selrolia.net.act.VideoTechAct
import com.selrolia.net.act.WebPage
import com.selrolia.net.act.WordsAct
import com.selrolia.net.ad.FeedAdWrap
import com.selrolia.net.adapter.CommonFeedAdapter
import com.selrolia.net.main.HomeFragmentV10
import com.selrolia.net.main.HomeFragmentV14
import com.selrolia.net.main.HomeFragmentV22
import com.selrolia.net.model.EdFeedInfo
import com.selrolia.net.model.HanJu
import com.selrolia.net.model.PDataProvider
import com.selrolia.net.model.hanjuDataMap
import com.selrolia.net.utils.AssetUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The home tiles open their lists, and the rows open their pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ListsTest {

    /** Launches MainActivity with home, checks its home screen type, taps the tile and returns the intent started. */
    private fun tapTile(home: Int?, type: Class<*>, tile: Int): Intent {
        // ViewPager2's FragmentStateAdapter tags each page fragment with f plus its item id, which
        // for these pages is the position, so f0 is the home page.
        val f = launchMain(home).supportFragmentManager.findFragmentByTag("f0")!!
        // Proves the home extra picked the expected home screen before its tile is tapped.
        assertTrue(type.isInstance(f))
        f.requireView().findViewById<View>(tile).performClick()
        return started()!!
    }

    private inline fun <reified T : Activity> openFrom(intent: Intent): T {
        // Checks the target class first, so a tile that opens the wrong screen fails here rather
        // than in a later view lookup.
        assertEquals(T::class.java.name, intent.component!!.className)
        return open<T>(intent).also { settle() }
    }

    /**
     * The !! fails for a row that is not laid out; the 2000dp screen height set on the class
     * leaves room for the rows these tests reach.
     */
    private fun row(list: RecyclerView, i: Int): View = list.findViewHolderForAdapterPosition(i)!!.itemView

    private fun tapRow(list: RecyclerView, i: Int): Intent {
        row(list, i).performClick()
        return started()!!.also { assertEquals(WebPage::class.java.name, it.component!!.className) }
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Reads the asset directly, not through AssetUtil, so the lists are checked against the file
     * itself.
     */
    private fun asset(a: Activity, name: String) = a.assets.open(name).bufferedReader().use { it.readText() }

    @Test
    fun categoryTileListsItsDramasWhichOpenTheirLinksAndBackFinishes() {
        // No extra means the V22 home, whose ll_func2 tile opens TopAct for one category.
        val intent = tapTile(null, HomeFragmentV22::class.java, R.id.ll_func2)
        assertEquals("guzhuang", intent.getStringExtra("toppage"))
        val top = openFrom<TopAct>(intent)
        assertEquals(1, heldAfterRecreate(intent))
        val bar = top.findViewById<QMUITopBar>(R.id.top_bar)
        assertEquals("深宫爱恋", bar.title.toString())
        // QMUI's back arrow is white: the bar must not be.
        assertEquals(top.getColor(R.color.topbar_bg), (bar.background as ColorDrawable).color)
        val list = top.findViewById<RecyclerView>(R.id.record_list)
        assertEquals(10, list.adapter!!.itemCount)

        // Row 4 is the fifth drama, and its link must reach WebPage unchanged.
        val page = tapRow(list, 4)
        assertEquals("https://docs.example/docs/gu05?from=from_copylink", page.getStringExtra(WebPage.LINK))
        // Every drama in every category opens a document of its own.
        assertEquals(hanjuDataMap.values.sumOf { it.size }, hanjuDataMap.values.flatten().map(HanJu::link).toSet().size)

        backButton(bar)!!.performClick()
        assertTrue(top.isFinishing)
    }

    @Test
    fun feedTileListsAssetRowsWithAdsAtOneFourEightAndRowsOpenTheirPage() {
        val intent = tapTile(14, HomeFragmentV14::class.java, R.id.ll_func1)
        assertEquals(4, intent.getIntExtra(SubAct.VIDEO_TYPE, -1))
        val sub = openFrom<SubAct>(intent)
        assertEquals(1, heldAfterRecreate(intent))
        assertEquals("娱乐热点", sub.findViewById<QMUITopBar>(R.id.top_bar).title.toString())
        val list = sub.findViewById<RecyclerView>(R.id.skill_list)
        val rows = (list.adapter as CommonFeedAdapter).data

        // Six content rows with ads at positions 1, 4 and 8: the pattern is one content row, an
        // ad, two content rows, an ad, three content rows, an ad.
        assertEquals(listOf(2, 1, 2, 2, 1, 2, 2, 2, 1), rows.map(FeedAdWrap::kind))
        val res = JSONObject(asset(sub, "func4.json")).getJSONObject("data").getJSONArray("res")
        val content = rows.filter { it.kind == 2 }.map { it.item as EdFeedInfo }
        // Comparing the title and link pairs in order proves the ads were added without dropping
        // or reordering any asset row.
        assertEquals((0 until res.length()).map { res.getJSONObject(it).let { o -> o.getString("t") to o.getString("u") } },
            content.map { it.t to it.u })
        // Each ad row's box holds exactly one view, because CommonFeedAdapter.convert empties the
        // box before adding the ad.
        listOf(1, 4, 8).forEach { assertEquals(1, row(list, it).findViewById<FrameLayout>(R.id.ad_box).childCount) }

        // content[3] sits at row 5 because rows 1 and 4 ahead of it are ads: rows 0, 2, 3 and 5
        // hold content 0 to 3.
        val shown = content[3]
        assertEquals(shown.t, text(row(list, 5), R.id.feed_title))
        val page = tapRow(list, 5)
        assertEquals(shown.u, page.getStringExtra(WebPage.LINK))
        assertEquals(shown.t, page.getStringExtra(WebPage.TITLE))
    }

    @Test
    fun videoTileShowsTwoColumnLessonsAndBannerAndLessonsOpenTheirLink() {
        val intent = tapTile(10, HomeFragmentV10::class.java, R.id.func2)
        val act = openFrom<VideoTechAct>(intent)
        assertEquals(1, heldAfterRecreate(intent))
        val bar = act.findViewById<QMUITopBar>(R.id.top_bar)
        assertEquals("名师指导", bar.title.toString())
        val list = act.findViewById<RecyclerView>(R.id.video_list)
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        val lessons = PDataProvider.getAllPData()
        // PData is a data class, so this compares the lessons field by field even though
        // getAllPData returns a new list on each call.
        assertEquals(lessons, (list.adapter as BaseQuickAdapter<*, *>).data)
        assertEquals(6, lessons.size)
        assertEquals(1, act.findViewById<FrameLayout>(R.id.ad_container).childCount)

        assertEquals(lessons[3].title, text(row(list, 3), R.id.item_title))
        val page = tapRow(list, 3)
        assertEquals(lessons[3].link, page.getStringExtra(WebPage.LINK))

        backButton(bar)!!.performClick()
        assertTrue(act.isFinishing)
    }

    @Test
    fun wordsTileListsTheAssetWordsAndBackFinishes() {
        val intent = tapTile(10, HomeFragmentV10::class.java, R.id.func0)
        val act = openFrom<WordsAct>(intent)
        assertEquals(1, heldAfterRecreate(intent))
        val list = act.findViewById<RecyclerView>(R.id.skill_list)
        val words = JSONArray(asset(act, "words.json"))
        // The asset holds 8 words, and the loop then checks every row's word and meaning in order.
        assertEquals(8, words.length())
        assertEquals(words.length(), list.adapter!!.itemCount)
        for (i in 0 until words.length()) {
            assertEquals(words.getJSONObject(i).getString("word"), text(row(list, i), R.id.text_title))
            assertEquals(words.getJSONObject(i).getString("mean"), text(row(list, i), R.id.text_sub))
        }

        backButton(act.findViewById(R.id.top_bar))!!.performClick()
        assertTrue(act.isFinishing)
    }

    @Test
    fun englishTileListsTheAssetArticles() {
        val act = openFrom<EnAct>(tapTile(10, HomeFragmentV10::class.java, R.id.func4))
        val list = act.findViewById<RecyclerView>(R.id.skill_list)
        val articles = JSONObject(asset(act, "en.json")).getJSONArray("data")
        // Only row 1 is checked field by field, for its title, date and full content.
        assertEquals(3, articles.length())
        assertEquals(3, list.adapter!!.itemCount)
        val a = articles.getJSONObject(1)
        val shown = row(list, 1)
        assertEquals(a.getString("title"), text(shown, R.id.text_title))
        assertEquals(a.getString("date"), text(shown, R.id.text_sub))
        assertEquals(a.getString("content"), text(shown, R.id.text_body))
    }

    @Test
    fun feedAssetWithNullResGivesNoRows() {
        // An asset package whose func1.json has "res": null, read through AssetUtil's own path.
        val apk = File.createTempFile("nullres", ".zip")
        // The zip holds only assets/func1.json, whose res is null.
        ZipOutputStream(apk.outputStream()).use {
            it.putNextEntry(ZipEntry("assets/func1.json"))
            it.write("""{"data":{"res":null}}""".toByteArray())
        }
        // AssetManager is built and pointed at the zip through reflection.
        val assets = AssetManager::class.java.getConstructor().newInstance()
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, apk.path)
        // The anonymous Activity only supplies these assets. AssetUtil.read parses the file, and
        // getFeed's elvis turns the null res into an empty list.
        assertEquals(0, AssetUtil.getFunc1(object : Activity() { override fun getAssets() = assets }).size)
    }
}
