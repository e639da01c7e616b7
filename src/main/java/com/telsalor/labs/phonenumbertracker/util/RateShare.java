package com.telsalor.labs.phonenumbertracker.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store: this app's page to rate it, or the publisher's other apps. The store app is
 * tried first, then its web page when no store app is installed.
 */
public class RateShare {

    private static final String PUBLISHER = "Telsalor Labs";

    public static void rateApp(Context context) {
        openStore(context, "market://details?id=" + context.getPackageName(),
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    public static void moreApp(Context context) {
        openStore(context, "market://search?q=pub:" + Uri.encode(PUBLISHER),
                "https://play.google.com/store/apps/developer?id=" + Uri.encode(PUBLISHER));
    }

    private static void openStore(Context context, String storeUri, String webUri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }
}
