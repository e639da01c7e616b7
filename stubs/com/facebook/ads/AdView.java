/*
 * Stand-in for the Facebook Audience Network SDK, which is not served here. No ad network can be
 * reached, so every load fails with a no-fill error and no ad is ever shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Fails at once on the caller's thread, while the SDK requests an ad and calls back later.
        if (listener != null) listener.onError(this, AdError.NO_FILL);
    }

    public void destroy() {
        listener = null;
    }
}
