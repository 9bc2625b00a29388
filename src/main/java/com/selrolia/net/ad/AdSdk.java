package com.selrolia.net.ad;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * Single entry point to the ad SDKs (TT and QQ). Holds no Context: every call builds its loader
 * from the activity it is given. Calls that Fragment code makes with a possibly null activity do
 * nothing when it is null.
 */
public class AdSdk {

    private static AdSdk instance;

    private boolean adOpen = false;

    private AdSdk() {
    }

    public static synchronized AdSdk getInstance() {
        if (instance == null) {
            instance = new AdSdk();
        }
        return instance;
    }

    /** The stand-in SDKs need no start; this only marks ads as open. */
    public void init(Context context) {
        adOpen = true;
    }

    /** True once init has run. */
    public boolean isAdOpen() {
        return adOpen;
    }

    /** Loads one TT ad and puts its view into container, replacing what was there. */
    public void showBanner(Activity activity, FrameLayout container) {
        if (activity == null) return;
        new TTAdNative(activity).loadNativeExpressAd(1, ads -> {
            TTNativeExpressAd ad = ads.get(0);
            ad.render();
            container.removeAllViews();
            container.addView(ad.getExpressAdView());
        });
    }

    /** Loads one QQ native ad and puts it into container, replacing what was there. */
    public void showQQNative(Activity activity, FrameLayout container) {
        if (activity == null) return;
        new NativeExpressAD(activity, ads -> {
            NativeExpressADView ad = ads.get(0);
            ad.render();
            container.removeAllViews();
            container.addView(ad);
        }).loadAD(1);
    }

    /** Loads one TT ad and shows it as an interstitial dialog. */
    public void showInterAd(Activity activity) {
        new TTAdNative(activity).loadNativeExpressAd(1, ads -> {
            TTNativeExpressAd ad = ads.get(0);
            ad.render();
            ad.showInteractionExpressAd(activity);
        });
    }

    /**
     * Asks with message first. On "确定" a TT reward ad is shown and back gets onReward(1) once the
     * reward is verified; "取消" only closes the dialog.
     */
    public void showReward(Activity activity, String message, OnRewardBack back) {
        if (activity == null) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) ->
                        new TTAdNative(activity).loadRewardVideoAd(ad -> {
                            ad.setRewardAdInteractionListener(verified -> {
                                if (verified) back.onReward(1);
                            });
                            ad.showRewardVideoAd(activity);
                        }))
                .setNegativeButton("取消", null)
                .show();
    }

    /** Loads up to count feed ads; see AdFeed. */
    public void loadFeed(Activity activity, int count, AdFeed.OnAdListInterface listener) {
        AdFeed.load(activity, count, listener);
    }

    /** Told when a reward ad has been watched; type 1 is the only one reported. */
    public interface OnRewardBack {
        void onReward(int type);
    }
}
