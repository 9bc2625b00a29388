/*
 * Robolectric tests of the reward-gated controls on the V22 home screen and on WebPage, and of the
 * home ad containers. Each tap on a locked control must raise a fresh dialog and start nothing.
 * Only after the positive button does a further tap start an ACTION_VIEW intent.
 */
package com.selrolia.net

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.qq.e.ads.nativ.NativeExpressADView
import com.selrolia.net.act.WebPage
import com.selrolia.net.ad.AdNet
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The reward-gated search and the ads in their containers. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * AdNet is a process-wide object, so a test that sets adLimit must not carry it into the next
     * test.
     */
    @After fun reset() { AdNet.adLimit = false }

    /** V22's view inside a freshly launched MainActivity. */
    private fun home() = launchMain().supportFragmentManager.findFragmentByTag("f0")!!.requireView()

    /** Taps a locked control: it must show a new reward offer and start nothing. */
    private fun offer(v: View): AlertDialog {
        // Captured before the click so that assertNotSame proves the click raised a new dialog
        // rather than finding an old one.
        val before = ShadowDialog.getLatestDialog()
        v.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertNotSame(before, dialog)
        assertTrue(dialog.isShowing)
        assertNull(started())
        return dialog
    }

    private fun AlertDialog.press(which: Int) {
        getButton(which).performClick()
        // The button's handler may post work to the main looper; idling runs that work before the
        // next step.
        shadowOf(getMainLooper()).idle()
    }

    private fun assertOpens(v: View, url: String) {
        v.performClick()
        val intent = started()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(url), intent.data)
    }

    @Test fun searchHiddenWhenAdsLimited() {
        // Set before home() so the fragment sees the limit when its view is built.
        AdNet.adLimit = true
        assertEquals(View.GONE, home().findViewById<View>(R.id.iv_search).visibility)
    }

    @Test fun searchOpensOnlyAfterConfirmedReward() {
        val search = home().findViewById<View>(R.id.iv_search)
        assertEquals(View.VISIBLE, search.visibility)
        // Cancel comes first: it must leave the control locked, so the next tap offers the reward
        // again.
        offer(search).press(BUTTON_NEGATIVE)
        offer(search).press(BUTTON_POSITIVE)
        assertOpens(search, "https://www.baidu.com/s?wd=%E7%9C%8B%E9%9F%A9%E5%89%A7")
    }

    @Test fun webPageLookButtonOpensAfterReward() {
        home().findViewById<View>(R.id.cv11).performClick()
        val look = open<WebPage>(started()!!).findViewById<View>(R.id.btn_look)
        assertEquals(View.VISIBLE, look.visibility)
        offer(look).press(BUTTON_POSITIVE)
        assertOpens(look, "https://www.baidu.com/s?wd=%E6%97%A5%E5%89%A7")
    }

    /**
     * showBanner and showQQNative each clear their container and add one view, so each container
     * must hold exactly one child.
     */
    @Test fun homeAdContainersHoldOneAdEach() {
        val home = home()
        val banner = home.findViewById<FrameLayout>(R.id.ad_container1)
        val qq = home.findViewById<FrameLayout>(R.id.ad_container2)
        assertEquals(1, banner.childCount)
        assertEquals("广告", (banner.getChildAt(0) as TextView).text.toString())
        assertEquals(1, qq.childCount)
        assertTrue(qq.getChildAt(0) is NativeExpressADView)
    }
}
