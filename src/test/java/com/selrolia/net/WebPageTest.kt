/*
 * Checks WebPage as reached from the cv11 card on the default home and when started directly with
 * extras. It covers what the page loads, when the interstitial dialog appears, how back and close
 * treat the web history, and where non-web links and downloads go. It also checks when the loading
 * overlay hides. Robolectric's WebView shadow records loads and history and exposes the installed
 * WebViewClient and DownloadListener, so tests call them by hand.
 */
package com.selrolia.net

import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.selrolia.net.act.WebPage
import com.selrolia.net.ad.AdNet
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The cards that open WebPage, and WebPage itself. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    /**
     * The link cv11 hands to WebPage, checked both in the intent and as the URL the WebView loads.
     */
    private val doc = "https://docs.example/docs/doccnoUz6ZwUCcZXaU57OBcK3ud?from=from_copylink"

    /**
     * AdNet.adLimit and RxJava's scheduler handlers are static, so both are restored after each
     * test to keep them out of the next one.
     */
    @After fun reset() { AdNet.adLimit = false; RxJavaPlugins.reset() }

    /** Taps V22's cv11 in MainActivity and returns the intent it started. */
    private fun tapCard(): Intent {
        // launchMain with no extra shows HomeFragmentV22, whose page is tagged f0.
        launchMain().supportFragmentManager.findFragmentByTag("f0")!!
            .requireView().findViewById<View>(R.id.cv11).performClick()
        return started()!!
    }

    private fun card(): WebPage = open(tapCard())
    private fun WebPage.web() = findViewById<WebView>(R.id.web)
    private fun WebPage.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * A main-frame GET with a gesture and no headers; only the URL changes between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test fun cardOpensItsDocumentUnderAnInterstitial() {
        val intent = tapCard()
        assertEquals(WebPage::class.java.name, intent.component!!.className)
        assertEquals(doc, intent.getStringExtra("data:link"))
        assertEquals("", intent.getStringExtra("data:title"))
        val page = open<WebPage>(intent)
        assertEquals(doc, shadowOf(page.web()).lastLoadedUrl)
        assertEquals("", page.findViewById<TextView>(R.id.page_title).text.toString())
        // The interstitial is the ad view placed in a Dialog, which Robolectric records as the
        // latest dialog.
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    @Test fun noInterstitialWhenAdsLimited() {
        AdNet.adLimit = true
        card()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test fun inlineHtmlIsLoadedAsDataUnderItsTitle() {
        val page = open<WebPage>(Intent(RuntimeEnvironment.getApplication(), WebPage::class.java)
            .putExtra("data:is_data", true).putExtra("data:title", "T").putExtra("data:link", "<p>x</p>"))
        val web = shadowOf(page.web())
        assertEquals("<p>x</p>", web.lastLoadDataWithBaseURL.data)
        assertEquals("text/html", web.lastLoadDataWithBaseURL.mimeType)
        // Inline markup goes only through loadDataWithBaseURL; loadUrl is never called.
        assertNull(web.lastLoadedUrl)
        assertEquals("T", page.findViewById<TextView>(R.id.page_title).text.toString())
    }

    @Test fun backStepsThroughHistoryThenFinishes() {
        val page = card()
        val web = shadowOf(page.web())
        web.pushEntryToHistory("https://a.example/1")
        web.pushEntryToHistory("https://a.example/2")
        // With two pushed entries, the first back steps once to a.example/1 and keeps the page
        // open; the second tap finishes instead of stepping again.
        page.tap(R.id.back)
        assertEquals(1, web.goBackInvocations)
        assertEquals("https://a.example/1", page.web().originalUrl)
        assertFalse(page.isFinishing)
        page.tap(R.id.back)
        assertTrue(page.isFinishing)
    }

    @Test fun closeFinishesEvenWithHistory() {
        val page = card()
        shadowOf(page.web()).pushEntryToHistory("https://a.example/1")
        shadowOf(page.web()).pushEntryToHistory("https://a.example/2")
        page.tap(R.id.close)
        assertTrue(page.isFinishing)
        assertEquals(0, shadowOf(page.web()).goBackInvocations)
    }

    @Test fun nonWebSchemesAndDownloadsGoToOtherApps() {
        val page = card()
        val web = shadowOf(page.web())
        // A tel: link is taken from the WebView (true) and handed to other apps as ACTION_VIEW. An
        // https link returns false, stays in the WebView and starts nothing.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(page.web(), request("tel:123")))
        started()!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(Uri.parse("tel:123"), it.data)
        }
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(page.web(), request("https://a.example/p")))
        assertNull(started())
        web.downloadListener.onDownloadStart("https://a.example/f.apk", "ua", "", "application/octet-stream", 1L)
        started()!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertTrue(it.hasCategory(Intent.CATEGORY_BROWSABLE))
            assertEquals(Uri.parse("https://a.example/f.apk"), it.data)
        }
        // A download that no installed app can open leaves the page up.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // checkActivities(true) makes Robolectric throw when no activity resolves an intent; this
        // call returning at all shows the listener absorbs that failure.
        web.downloadListener.onDownloadStart("https://a.example/f.apk", "ua", "", "application/octet-stream", 1L)
        assertFalse(page.isFinishing)
    }

    @Test fun loadingOverlayHides1200msAfterPageFinished() {
        val page = card()
        val overlay = page.findViewById<View>(R.id.loading_layout)
        assertEquals(View.VISIBLE, overlay.visibility)
        // Mapping the computation scheduler to the main thread runs the page's delay on the main
        // looper, whose clock idleFor advances.
        RxJavaPlugins.setComputationSchedulerHandler { AndroidSchedulers.mainThread() }
        shadowOf(page.web()).webViewClient.onPageFinished(page.web(), doc)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(View.VISIBLE, overlay.visibility)
        // Visible at 1000 ms and gone by 1250 ms puts the hide delay after onPageFinished between
        // the two, matching 1200 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250))
        assertEquals(View.GONE, overlay.visibility)
    }
}
