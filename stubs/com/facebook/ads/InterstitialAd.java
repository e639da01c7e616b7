/*
 * Stand-in for the Facebook Audience Network SDK, which is not served here. No ad network can be
 * reached, so every load fails with a no-fill error and no ad is ever shown.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports no fill at once and never loads, so isAdLoaded stays false and show does nothing,
     * unlike the SDK.
     */
    public void loadAd() {
        if (listener != null) listener.onError(this, AdError.NO_FILL);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
