// Stand-in for the Tencent GDT (QQ) ad SDK: no network, placeholder ads.
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Native express ad loader; every load succeeds at once and calls back before returning.
 */
public class NativeExpressAD {

    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Creates count placeholder ads (none when count is 0 or less). */
    public void loadAD(int count) {
        List<NativeExpressADView> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeExpressADView(context));
        }
        listener.onADLoaded(ads);
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);
    }
}
