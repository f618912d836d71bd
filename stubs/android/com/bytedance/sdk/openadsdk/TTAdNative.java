// Stand-in for the ByteDance ad SDK, which no registry serves: an ad loader that never fills an ad;
// every request is answered at once with onError(-1, "no ad").
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {

    TTAdNative() {
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onError(-1, "no ad");
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
