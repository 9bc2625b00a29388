// Stand-in for the Tencent GDT (QQ) ad SDK: no network, placeholder ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdPlaceholder;

/**
 * One native express ad: a frame holding the placeholder text.
 */
public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
        addView(AdPlaceholder.create(context));
    }

    /** The placeholder is drawn when built, so there is nothing left to render. */
    public void render() {
    }
}
