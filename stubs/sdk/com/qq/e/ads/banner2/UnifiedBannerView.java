// Stand-in for the ad SDK (not served here): a banner view; loadAD() answers at once, an empty position id gets no ad.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends View {
    private final String posId;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (listener == null) {
            return;
        }
        if (posId == null || posId.isEmpty()) {
            listener.onNoAD(new AdError(1, "no position id"));
            return;
        }
        listener.onADReceive();
        listener.onADExposure();
    }

    public void destroy() {
        listener = null;
    }
}
