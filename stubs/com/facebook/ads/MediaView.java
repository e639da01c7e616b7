/*
 * Stand-in for the Facebook Audience Network SDK, which is not served here. No ad network can be
 * reached, so every load fails with a no-fill error and no ad is ever shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad, while the SDK view shows its image or video.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
