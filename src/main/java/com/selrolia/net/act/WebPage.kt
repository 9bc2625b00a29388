/*
 * Shows either a web page or an HTML string, both passed in through intent extras, inside a
 * QMUIWebView. The top bar's back button walks the WebView history before it closes the screen.
 * onCreate reads the three extras named in the companion object, then calls initTopBar and
 * initView in that order after setContentView, because both look up views from act_web. Each time
 * a page finishes loading, the client injects the same element-hiding script at once and again at
 * 600, 1000, 1200 and 2000 ms, and it hides the loading overlay at 1200 ms. AdSdk shows ads only
 * when AdNet.adLimit is false, and a reward ad gates the extra button.
 */
package com.selrolia.net.act

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.webview.QMUIWebView
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient
import com.selrolia.net.R
import com.selrolia.net.ad.AdNet
import com.selrolia.net.ad.AdSdk

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 * Must be started with an Intent carrying the LINK extra, because initView dereferences link with
 * !! and throws a NullPointerException when it is missing.
 */
open class WebPage : BaseActivity() {
    /**
     * Text for the top bar title; a missing extra leaves the title empty.
     */
    private var title: String? = null
    /**
     * Holds a URL, or the HTML markup itself when isData is true.
     */
    private var link: String? = null
    /**
     * Chooses loadDataWithBaseURL (true) or loadUrl (false) at the end of initView.
     */
    private var isData: Boolean = false
    /**
     * Counts earned rewards for btn_look: 0 means locked, and any higher value opens the search
     * link; the shown code only ever increments it.
     */
    var showCnt: Int = 0
    /**
     * Lint is silenced because initView turns on JavaScript, which the injected javascript:
     * scripts need.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_web)
        // This is a static WebView switch, so it enables DevTools debugging for every WebView in
        // the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(true)
        title = intent.getStringExtra(TITLE)
        link = intent.getStringExtra(LINK)
        // Defaults to false, so an intent without IS_DATA loads link as a URL.
        isData = intent.getBooleanExtra(IS_DATA, false)
        initTopBar()
        initView()
        // The interstitial is requested only after the views and the first page load are set up.
        if (!AdNet.adLimit) AdSdk.getInstance().showInterAd(this)
    }

    private fun initTopBar() {
        // Close ignores WebView history and finishes at once.
        findViewById<ImageView>(R.id.close).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.back).setOnClickListener {
            // Each tap pops one history entry; for example, after opening page A and then B, the
            // first tap returns to A and the second finishes the activity.
            if (findViewById<QMUIWebView>(R.id.web).canGoBack()) {
                findViewById<QMUIWebView>(R.id.web).goBack()
            } else {
                finish()
            }
        }

        val pageTitle = findViewById<TextView>(R.id.page_title)
        pageTitle.text = title
    }

    private fun initView() {
        // For links containing this substring, a negative top margin of 45 dp pulls the WebView
        // up, so the top strip of the page sits off-screen. The cast assumes the WebView's parent
        // is a FrameLayout. Changing the params in place works here because it happens before the
        // first layout pass.
        if (link!!.contains("feishu")) {
            val web = findViewById<QMUIWebView>(R.id.web)
            val param = web.layoutParams as FrameLayout.LayoutParams
            param.topMargin = QMUIDisplayHelper.dpToPx(-45)
        }
        // Without JavaScript, the javascript: URLs loaded in onPageFinished would do nothing.
        findViewById<QMUIWebView>(R.id.web).settings.javaScriptEnabled =
                true
        findViewById<QMUIWebView>(R.id.web).webViewClient =
                object : QMUIWebViewClient(true, true) {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Returning false lets the WebView load the request itself.
                        if (request?.url == null) return false
                        // Web schemes go through the QMUI client; any other scheme, for example
                        // "tel:123", takes the external-intent branch.
                        return if (request.url.toString().startsWith("http://") || request.url.toString()
                                .startsWith("https://")
                        ) {
                            super.shouldOverrideUrlLoading(view, request)
                        } else {
                            // Any exception, such as ActivityNotFoundException when no app handles
                            // the scheme, is swallowed. The branch still returns true, so the
                            // WebView never tries to load the unsupported scheme itself.
                            try {
                                // Non-web schemes are handed to other apps
                                val intent = Intent(Intent.ACTION_VIEW, request.url)
                                startActivity(intent)
                            } catch (e: Exception) {
                            }
                            true
                        }
                    }

                    // Hides page elements by script, repeated with delays for content loaded later
                    override fun onPageFinished(view: WebView?, url: String?) {
                        // The superclass handling runs before the script injection and timers.
                        super.onPageFinished(view, url)
                        // When view is null, only this immediate pass is skipped; the timers below
                        // are still scheduled and make their own null checks.
                        if (view != null) {
                            // Every lookup is guarded by an existence check, so a page missing one
                            // element still gets the rest hidden. The script hides the first match
                            // for some selectors, every button element, and every anchor whose
                            // href exactly equals the fixed URL. Redeclaring btns and commetList
                            // with var is legal in JavaScript.
                            view.loadUrl(
                                "javascript:" + "(function(){\n" +
                                        "var btns=document.getElementsByClassName('button-groups')[0];if(btns){btns.style.display='none'}\n" +
                                        "var commetList =document.getElementById('rel_news');if(commetList){commetList.style.display='none'};\n" +
                                        "var commetList =document.getElementById('QIHOO360COMMENT');if(commetList){commetList.style.display='none'};\n" +
                                        "var commet =document.getElementById('QIHOO360COMMENTF');if(commet){commet.style.display='none'};\n" +
                                        "var anonymousHeader =document.getElementById('anonymous-header');if(anonymousHeader){anonymousHeader.style.display='none'};\n" +
                                        "var globalComment =document.getElementById('globalComment');if(globalComment){globalComment.style.display='none'};\n" +
                                        "var btns =document.getElementsByTagName('Button'); for(var i=0;i<btns.length;i++){btns[i].style.display='none'};\n" +
                                        "var as =document.getElementsByTagName('a'); for(var i=0;i<as.length;i++){ if(as[i].href=='https://www.yinxiang.com/download/') as[i].style.display='none'};\n" +
                                        "var mheader=document.getElementsByTagName('header')[0];if(mheader){mheader.style.display='none'}\n" +
                                        "var mfooter=document.getElementsByClassName('sc-jWBwVP eBgsec')[0];if(mfooter){mfooter.style.display='none'}\n" +
                                        "})()"
                            )
                        }
                        // The loading overlay is hidden on the main thread 1200 ms after each
                        // finished load, whether or not the page script found anything to hide.
                        Observable.timer(1200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<Long> {
                                override fun accept(t: Long?) {
                                    findViewById<FrameLayout>(R.id.loading_layout).visibility =
                                        View.GONE
                                }

                            })
                        // The first delayed re-run catches elements inserted by page scripts after
                        // the finish event. The view captured from the callback is reused.
                        Observable.timer(600, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<Long> {
                                override fun accept(t: Long?) {
                                    if (view != null) {
                                        view.loadUrl(
                                            "javascript:" + "(function(){\n" +
                                                    "var btns=document.getElementsByClassName('button-groups')[0];if(btns){btns.style.display='none'}\n" +
                                                    "var commetList =document.getElementById('rel_news');if(commetList){commetList.style.display='none'};\n" +
                                                    "var commetList =document.getElementById('QIHOO360COMMENT');if(commetList){commetList.style.display='none'};\n" +
                                                    "var commet =document.getElementById('QIHOO360COMMENTF');if(commet){commet.style.display='none'};\n" +
                                                    "var anonymousHeader =document.getElementById('anonymous-header');if(anonymousHeader){anonymousHeader.style.display='none'};\n" +
                                                    "var globalComment =document.getElementById('globalComment');if(globalComment){globalComment.style.display='none'};\n" +
                                                    "var btns =document.getElementsByTagName('Button'); for(var i=0;i<btns.length;i++){btns[i].style.display='none'};\n" +
                                                    "var as =document.getElementsByTagName('a'); for(var i=0;i<as.length;i++){ if(as[i].href=='https://www.yinxiang.com/download/') as[i].style.display='none'};\n" +
                                                    "var mheader=document.getElementsByTagName('header')[0];if(mheader){mheader.style.display='none'}\n" +
                                                    "var mfooter=document.getElementsByClassName('sc-jWBwVP eBgsec')[0];if(mfooter){mfooter.style.display='none'}\n" +
                                                    "})()"
                                        )
                                    }
                                }

                            })
                        // The second re-run uses the same script as the immediate pass.
                        Observable.timer(1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<Long> {
                                override fun accept(t: Long?) {
                                    if (view != null) {
                                        view.loadUrl(
                                            "javascript:" + "(function(){\n" +
                                                    "var btns=document.getElementsByClassName('button-groups')[0];if(btns){btns.style.display='none'}\n" +
                                                    "var commetList =document.getElementById('rel_news');if(commetList){commetList.style.display='none'};\n" +
                                                    "var commetList =document.getElementById('QIHOO360COMMENT');if(commetList){commetList.style.display='none'};\n" +
                                                    "var commet =document.getElementById('QIHOO360COMMENTF');if(commet){commet.style.display='none'};\n" +
                                                    "var anonymousHeader =document.getElementById('anonymous-header');if(anonymousHeader){anonymousHeader.style.display='none'};\n" +
                                                    "var globalComment =document.getElementById('globalComment');if(globalComment){globalComment.style.display='none'};\n" +
                                                    "var btns =document.getElementsByTagName('Button'); for(var i=0;i<btns.length;i++){btns[i].style.display='none'};\n" +
                                                    "var as =document.getElementsByTagName('a'); for(var i=0;i<as.length;i++){ if(as[i].href=='https://www.yinxiang.com/download/') as[i].style.display='none'};\n" +
                                                    "var mheader=document.getElementsByTagName('header')[0];if(mheader){mheader.style.display='none'}\n" +
                                                    "var mfooter=document.getElementsByClassName('sc-jWBwVP eBgsec')[0];if(mfooter){mfooter.style.display='none'}\n" +
                                                    "})()"
                                        )
                                    }
                                }

                            })
                        // This pass shares the 1200 ms delay with the overlay timer but is a
                        // separate subscription, so neither waits for the other.
                        Observable.timer(1200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<Long> {
                                override fun accept(t: Long?) {
                                    if (view != null) {
                                        view.loadUrl(
                                            "javascript:" + "(function(){\n" +
                                                    "var btns=document.getElementsByClassName('button-groups')[0];if(btns){btns.style.display='none'}\n" +
                                                    "var commetList =document.getElementById('rel_news');if(commetList){commetList.style.display='none'};\n" +
                                                    "var commetList =document.getElementById('QIHOO360COMMENT');if(commetList){commetList.style.display='none'};\n" +
                                                    "var commet =document.getElementById('QIHOO360COMMENTF');if(commet){commet.style.display='none'};\n" +
                                                    "var anonymousHeader =document.getElementById('anonymous-header');if(anonymousHeader){anonymousHeader.style.display='none'};\n" +
                                                    "var globalComment =document.getElementById('globalComment');if(globalComment){globalComment.style.display='none'};\n" +
                                                    "var btns =document.getElementsByTagName('Button'); for(var i=0;i<btns.length;i++){btns[i].style.display='none'};\n" +
                                                    "var as =document.getElementsByTagName('a'); for(var i=0;i<as.length;i++){ if(as[i].href=='https://www.yinxiang.com/download/') as[i].style.display='none'};\n" +
                                                    "var mheader=document.getElementsByTagName('header')[0];if(mheader){mheader.style.display='none'}\n" +
                                                    "var mfooter=document.getElementsByClassName('sc-jWBwVP eBgsec')[0];if(mfooter){mfooter.style.display='none'}\n" +
                                                    "})()"
                                        )
                                    }
                                }

                            })
                        // This is the last pass. Elements a page adds after 2000 ms stay visible
                        // until another onPageFinished schedules a new set of timers.
                        Observable.timer(2000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<Long> {
                                override fun accept(t: Long?) {
                                    if (view != null) {
                                        view.loadUrl(
                                            "javascript:" + "(function(){\n" +
                                                    "var btns=document.getElementsByClassName('button-groups')[0];if(btns){btns.style.display='none'}\n" +
                                                    "var commetList =document.getElementById('rel_news');if(commetList){commetList.style.display='none'};\n" +
                                                    "var commetList =document.getElementById('QIHOO360COMMENT');if(commetList){commetList.style.display='none'};\n" +
                                                    "var commet =document.getElementById('QIHOO360COMMENTF');if(commet){commet.style.display='none'};\n" +
                                                    "var anonymousHeader =document.getElementById('anonymous-header');if(anonymousHeader){anonymousHeader.style.display='none'};\n" +
                                                    "var globalComment =document.getElementById('globalComment');if(globalComment){globalComment.style.display='none'};\n" +
                                                    "var btns =document.getElementsByTagName('Button'); for(var i=0;i<btns.length;i++){btns[i].style.display='none'};\n" +
                                                    "var as =document.getElementsByTagName('a'); for(var i=0;i<as.length;i++){ if(as[i].href=='https://www.yinxiang.com/download/') as[i].style.display='none'};\n" +
                                                    "var mheader=document.getElementsByTagName('header')[0];if(mheader){mheader.style.display='none'}\n" +
                                                    "var mfooter=document.getElementsByClassName('sc-jWBwVP eBgsec')[0];if(mfooter){mfooter.style.display='none'}\n" +
                                                    "})()"
                                        )
                                    }
                                }

                            })
                    }
                }
        // Downloads are not handled in-app. The file URL is handed to a browsable ACTION_VIEW
        // intent, and nothing happens when no app can open it.
        findViewById<QMUIWebView>(R.id.web).setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val intent = Intent(Intent.ACTION_VIEW)
            // With CATEGORY_BROWSABLE, only activities that accept browsable links match, so the
            // file URL usually reaches a browser or downloader.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Only the URL is used; the user agent, content disposition, MIME type and length are
            // ignored.
            intent.data = Uri.parse(url)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
        // No methods are overridden, so every WebChromeClient callback keeps its default behavior.
        findViewById<QMUIWebView>(R.id.web).webChromeClient = object : WebChromeClient() {
        }
        // In data mode, link holds the markup, and the null base URL leaves relative references in
        // it with no base to resolve against.
        if (isData) {
            findViewById<QMUIWebView>(R.id.web).loadDataWithBaseURL(
                null,
                link,
                "text/html",
                "charset=UTF-8",
                null
            )
        } else {
            // Loading a URL directly does not pass through shouldOverrideUrlLoading; only the
            // navigations that follow from the page do.
            findViewById<QMUIWebView>(R.id.web).loadUrl(link)
        }

        // Visibility is decided once, when the view is set up; later changes to adLimit or
        // isAdOpen do not show or hide the button.
        findViewById<QMUIRoundButton>(R.id.btn_look).visibility =
            if (!AdNet.adLimit && AdSdk.getInstance().isAdOpen()) View.VISIBLE else View.GONE
        findViewById<QMUIRoundButton>(R.id.btn_look).setOnClickListener {
            // On the first taps, the reward ad is offered. Only a callback with type 1 counts as
            // earned, so any other type leaves showCnt at 0 and the next tap offers the ad again.
            if (showCnt == 0) {
                AdSdk.getInstance().showReward(this, "你需要看一段广告解锁此功能，是否解锁此功能?",
                    object : AdSdk.OnRewardBack {
                        override fun onReward(type: Int) {
                            if (type == 1) {
                                showCnt++
                            }
                        }

                    })
            } else {
                // Once unlocked, every tap opens this fixed search URL in an external app.
                val uri = Uri.parse("https://www.baidu.com/s?wd=%E6%97%A5%E5%89%A7")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * These are the intent extra keys read in onCreate; callers must use the same constants.
         */
        const val TITLE = "data:title"
        const val LINK = "data:link"
        const val IS_DATA = "data:is_data"
    }
}
