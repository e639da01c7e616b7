/*
 * Stand-in for the Facebook Audience Network SDK, which is not served here. No ad network can be
 * reached, so every load fails with a no-fill error and no ad is ever shown.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
