// Stand-in for the ad SDK (not served here): an interstitial; loadAD() and show() answer at once,
// an empty position id gets no ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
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
    }

    public void show() {
        if (listener != null) {
            listener.onADOpened();
            listener.onADExposure();
        }
    }

    public void destroy() {
        listener = null;
    }
}
