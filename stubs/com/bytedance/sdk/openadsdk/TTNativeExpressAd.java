// Stand-in for the Pangle (TT) ad SDK: no network, placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One express ad: a fixed placeholder view, used in a banner slot, a feed row or an interstitial.
 */
public class TTNativeExpressAd {

    private final View view;

    public TTNativeExpressAd(Context context) {
        view = AdPlaceholder.create(context);
    }

    /** The ad's view; the same instance on every call. */
    public View getExpressAdView() {
        return view;
    }

    /** The placeholder is drawn when built, so there is nothing left to render. */
    public void render() {
    }

    /** Shows the ad's view in a dialog over the activity. */
    public void showInteractionExpressAd(Activity activity) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.show();
    }
}
