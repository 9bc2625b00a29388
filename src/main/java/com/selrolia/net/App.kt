package com.selrolia.net

import android.app.Application
import com.selrolia.net.ad.AdSdk

/**
 * Application class; starts the ad SDKs before any screen is shown.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AdSdk.getInstance().init(this)
    }
}
