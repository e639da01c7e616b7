/*
 * Serves as the home screen. Six buttons each lead to one feature, and two more open rating and
 * more-apps links through RateShare. A feature button records its choice in gotoActivity and then
 * calls checkPermission, which runs callMethod at once when every listed permission is held.
 * Otherwise it requests the missing ones, and onRequestPermissionsResult calls callMethod only
 * after all of them are granted. callMethod either starts the chosen screen or, for the SMS
 * option, builds a message with the current address and a map link; it then tries to show an
 * interstitial. A Facebook native ad is loaded at start and drawn into its container when it
 * arrives.
 */
package com.telsalor.labs.phonenumbertracker.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.telsalor.labs.phonenumbertracker.R;
import com.telsalor.labs.phonenumbertracker.util.GPSTracker;
import com.telsalor.labs.phonenumbertracker.util.RateShare;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    /**
     * The last location read by smsLocation. A value of 0.0 in either field is treated as having
     * no location.
     */
    double Latitude = 0.0,
            Longitude = 0.0;

    LinearLayout nativeAdView;
    Geocoder geocoder;

    /**
     * Set on the first back press so that a later press leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    public static final int MULTIPLE_PERMISSIONS = 10;
    /**
     * Every feature button asks for this whole list, not only what that feature uses, so any one
     * denied permission blocks all six actions.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.ACCESS_NETWORK_STATE};

    //Facebook
    private NativeAd nativeAd;
    private InterstitialAd interstitialAd;
    LinearLayout nativeAdContainer;
    /**
     * Holds the pending choice between the button click and the permission result, since the
     * request can return through a separate callback. The values 0 to 5 are dispatched in
     * callMethod.
     */
    int gotoActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadFbNativeAd();
        loadFbInterstitialAd();
        bindView();
    }

    private void bindView() {
        // The geocoder uses the device's default locale for the address text it returns.
        geocoder = new Geocoder(MainActivity.this, Locale.getDefault());
        findViewById(R.id.rateImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateShare.rateApp(MainActivity.this);
            }
        });

        findViewById(R.id.moreImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateShare.moreApp(MainActivity.this);
            }
        });

        findViewById(R.id.trackMobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each feature button sets its number before the permission check, because that
                // check may finish later in onRequestPermissionsResult.
                gotoActivity = 0;
                checkPermission();
            }
        });

        findViewById(R.id.isdCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity = 1;
                checkPermission();
            }
        });

        findViewById(R.id.stdCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity = 2;
                checkPermission();
            }
        });

        findViewById(R.id.smsLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity = 3;
                checkPermission();
            }
        });

        findViewById(R.id.myLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity = 4;
                checkPermission();
            }
        });

        findViewById(R.id.streetView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity = 5;
                checkPermission();
            }
        });
    }

    private void smsLocation() {
        GPSTracker gps = new GPSTracker(MainActivity.this);

        // If no location is available, a settings prompt is shown and the fields keep whatever
        // they held before, which is 0.0 until a first reading.
        if (gps.canGetLocation()) {
            Latitude = gps.getLatitude();
            Longitude = gps.getLongitude();
        } else {
            gps.showSettingsAlert();
        }
        // A zero in either coordinate stops here and nothing is sent. Otherwise the message body
        // is the address text followed by a map link; for example, 12.5 and 77.25 give a link
        // ending in q=loc:12.5,77.25.
        if (Latitude != 0.0 && Longitude != 0.0) {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setData(Uri.parse("sms:"));
            String linkUrl = "https://maps.google.com/maps?q=loc:" + Latitude + "," + Longitude;
            smsIntent.putExtra("sms_body", getCompleteAddressString() + "\n" + linkUrl);
            // The chooser starts only if some app can handle the sms: intent, so a device without
            // one does nothing.
            if (smsIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(smsIntent, "Complete Action using"));
            }
        }
    }

    /**
     * Returns the first geocoder result as lines each ending in a newline, or an empty string when
     * there is no result or the lookup fails.
     */
    public String getCompleteAddressString() {
        String strAdd = "";
        try {
            // Asks for at most one address at the coordinates in the fields. A null list returns
            // empty right away, and an empty list makes get(0) throw, which the catch below also
            // turns into an empty string.
            List<Address> addresses = geocoder.getFromLocation(Latitude, Longitude, 1);
            if (addresses == null) {
                return "";
            }
            Address returnedAddress = addresses.get(0);
            StringBuilder strReturnedAddress = new StringBuilder("");
            if (returnedAddress.getMaxAddressLineIndex() != 0) {
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
            } else {
                if (returnedAddress.getAddressLine(0) != null && !returnedAddress.getAddressLine(0).equals("")) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(0)).append("\n");
                }
            }
            strAdd = strReturnedAddress.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("", "Current loction address, Canont get Address!");
        }
        return strAdd;
    }

    private void checkPermission() {
        // Collects only the permissions not yet granted, so the system prompt asks for just those.
        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }

        // With nothing missing, the action runs at once. Otherwise it waits for the result
        // callback under request code MULTIPLE_PERMISSIONS.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
        } else {
            callMethod();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                // An empty result, as when the request is cancelled, does nothing. Otherwise every
                // requested permission must be granted before the action runs.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) return;
                }
                if (grantResults.length > 0) {
                    callMethod();
                }
                break;
            }
        }
    }

    /**
     * Dispatches the choice stored in gotoActivity. An unknown value does nothing but still
     * reaches the interstitial call below.
     */
    private void callMethod() {
        switch (gotoActivity) {
            case 0:
                startActivity(new Intent(getApplicationContext(), TrackLocationActivity.class));
                break;

            case 1:
                startActivity(new Intent(getApplicationContext(), IsdCodeActivity.class));
                break;
            case 2:
                startActivity(new Intent(getApplicationContext(), StdCodeActivity.class));
                break;
            case 3:
                smsLocation();
                break;
            case 4:
                startActivity(new Intent(getApplicationContext(), MyLocationActivity.class));
                break;
            case 5:
                startActivity(new Intent(getApplicationContext(), PlaceMarkerActivity.class));
                break;
            default:
                break;
        }
        // Runs after every choice, including the SMS one, and shows an ad only if an interstitial
        // has already loaded.
        showFbInterstitial();
    }

    @Override
    public void onBackPressed() {
        // The first press only shows a hint and sets the flag; a press after that closes the
        // activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "Please click Back again to exit", Toast.LENGTH_SHORT).show();
            doubleBackToExitPressedOnce = true;
        }
    }

    private void loadFbNativeAd() {
        nativeAd = new NativeAd(getApplicationContext(), getResources().getString(R.string.native_fb));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Native Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Runs only once the ad data is available. The ad layout is inflated without being
                // attached, then added to the container by hand.
                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                nativeAdContainer = findViewById(R.id.native_ad_container);
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
                nativeAdContainer.addView(nativeAdView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                // The AdChoices container is looked up in the activity's layout, not in the
                // inflated ad view.
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(MainActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Only the title and the call-to-action button are passed as clickable views,
                // while the whole container is registered as the ad's view.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(
                        nativeAdContainer,
                        clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    private void showFbInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    private void loadFbInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A new ad is requested after each dismissal so the next menu action has one
                // ready.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("Interstitial Error:: ", error.getErrorMessage() + " " + error.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        };
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Both ads are released before the activity is torn down by super.onDestroy().
        if (interstitialAd != null) interstitialAd.destroy();
        if (nativeAd != null) nativeAd.destroy();
        super.onDestroy();
    }
}
