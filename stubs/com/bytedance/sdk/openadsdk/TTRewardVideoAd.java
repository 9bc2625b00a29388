// Stand-in for the Pangle (TT) ad SDK: no network, placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;

/**
 * Reward ad: a placeholder dialog that grants the reward as soon as it is shown.
 */
public class TTRewardVideoAd {

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the placeholder in a dialog, then reports the reward as verified. */
    public void showRewardVideoAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(AdPlaceholder.create(activity));
        dialog.show();
        if (listener != null) {
            listener.onRewardVerify(true);
        }
    }

    public interface RewardAdInteractionListener {
        void onRewardVerify(boolean verified);
    }
}
