/*
 * Stand-in for the Facebook Audience Network SDK, which is not served here. No ad network can be
 * reached, so every load fails with a no-fill error and no ad is ever shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    /** The ad's icon; with no ad loaded there is none. */
    public static class Image {
    }

    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always fails at once with no fill, while the SDK loads an ad over the network and calls back
     * later.
     */
    public void loadAd() {
        if (listener != null) listener.onError(this, AdError.NO_FILL);
    }

    /**
     * These getters return null here, while the SDK returns the loaded ad's text and icon.
     */
    public String getAdTitle() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void destroy() {
        listener = null;
    }
}
