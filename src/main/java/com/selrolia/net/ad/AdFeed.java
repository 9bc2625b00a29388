package com.selrolia.net.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

/**
 * Loads the ads placed between feed rows. Only TT ads are loaded, so onQQAd is never called.
 */
public final class AdFeed {

    private AdFeed() {
    }

    /** Loads up to count TT ads, renders them and hands them to onTTAd; nothing for a null activity. */
    static void load(Activity activity, int count, OnAdListInterface listener) {
        if (activity == null) return;
        new TTAdNative(activity).loadNativeExpressAd(count, ads -> {
            for (TTNativeExpressAd ad : ads) {
                ad.render();
            }
            listener.onTTAd(ads);
        });
    }

    /** Receives the loaded feed ads, one method per SDK. */
    public interface OnAdListInterface {
        void onTTAd(List<TTNativeExpressAd> ads);

        void onQQAd(List<NativeExpressADView> ads);
    }
}
