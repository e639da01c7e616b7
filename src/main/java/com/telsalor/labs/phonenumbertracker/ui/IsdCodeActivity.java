/*
 * Looks up a country's ISD code from its name, or a country's name from its code, using two
 * parallel string-array resources offered through autocomplete fields. A radio group picks the
 * mode and stores it in currentVal. That value decides which input field is visible and which
 * array the search button scans. A successful search writes both the name and the code to the
 * result views and then tries to show a Facebook interstitial. The interstitial is loaded in
 * onCreate and requested again after each dismissal, and both ads are released in onDestroy.
 */
package com.telsalor.labs.phonenumbertracker.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.telsalor.labs.phonenumbertracker.R;

public class IsdCodeActivity extends AppCompatActivity {

    /**
     * Search mode: 1 matches the country field against countryName and 2 matches the code field
     * against countryCode. It starts at 1, so searches go by name until the code option is picked.
     */
    int currentVal = 1;
    RadioGroup radioGroup;
    ArrayAdapter<String> adapterCountry,
            adapterCode;

    AutoCompleteTextView autoCompleteTextViewCountry,
            autoCompleteTextViewCode;

    TextView txtResultCountry,
            txtResultCode;

    /**
     * Read index by index as pairs, so entry i of countryName must belong with entry i of
     * countryCode, and both arrays must be the same length.
     */
    String[] countryName, countryCode;

    //Facebook
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isd_code);
        // Both ads start loading before the views are bound, so the interstitial may already be
        // ready by the first successful search.
        loadFbBannerAd();
        loadFbInterstitialAd();
        bindView();
    }

    private void bindView() {
        radioGroup = findViewById(R.id.radioGroup);
        autoCompleteTextViewCountry = findViewById(R.id.autoCompleteTextViewCountry);
        autoCompleteTextViewCode = findViewById(R.id.autoCompleteTextViewCode);
        txtResultCountry = findViewById(R.id.txtResultCountry);
        txtResultCode = findViewById(R.id.txtResultCode);
        countryName = getResources().getStringArray(R.array.CountriesList);
        countryCode = getResources().getStringArray(R.array.CountriesCode);
        adapterCountry = new ArrayAdapter<String>(IsdCodeActivity.this, android.R.layout.simple_spinner_dropdown_item, countryName);
        autoCompleteTextViewCountry.setAdapter(adapterCountry);
        adapterCode = new ArrayAdapter<String>(IsdCodeActivity.this, android.R.layout.simple_spinner_dropdown_item, countryCode);
        autoCompleteTextViewCode.setAdapter(adapterCode);
        // Switching mode clears the field being shown and hides the other one, so only one input
        // is visible and its text is what the next search reads.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.radioCode:
                        autoCompleteTextViewCode.setText("");
                        autoCompleteTextViewCode.setVisibility(View.VISIBLE);
                        autoCompleteTextViewCountry.setVisibility(View.GONE);
                        currentVal = 2;
                        // Codes get a numeric keyboard, while names get a text keyboard in the
                        // other branch.
                        autoCompleteTextViewCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case R.id.radioCountry:
                        autoCompleteTextViewCountry.setText("");
                        autoCompleteTextViewCountry.setVisibility(View.VISIBLE);
                        autoCompleteTextViewCode.setVisibility(View.GONE);
                        currentVal = 1;
                        autoCompleteTextViewCountry.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                }
            }
        });
        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean valid = false;
                // Matching is an exact, case-sensitive comparison of the whole field text, and the
                // first equal entry wins. For example, text equal to countryName[3] shows
                // countryName[3] and countryCode[3].
                if (currentVal == 1) {
                    for (int i = 0; i < countryName.length; i++) {
                        if (autoCompleteTextViewCountry.getText().toString().equals(countryName[i])) {
                            txtResultCountry.setText("Country Name : " + countryName[i]);
                            txtResultCode.setText("ISD Code : " + countryCode[i]);
                            valid = true;
                            showFbInterstitial();
                            break;
                        }
                    }
                } else if (currentVal == 2) {
                    // If the code list holds the same code at more than one index, only the first
                    // matching index is reported, because the loop breaks there.
                    for (int i = 0; i < countryCode.length; i++) {
                        if (autoCompleteTextViewCode.getText().toString().equals(countryCode[i])) {
                            txtResultCountry.setText("Country Name : " + countryName[i]);
                            txtResultCode.setText("ISD Code : " + countryCode[i]);
                            valid = true;
                            showFbInterstitial();
                            break;
                        }
                    }
                }
                // An empty field, or any text not exactly in the list, ends up here, and the
                // message shown follows the current mode.
                if (!valid) {
                    if (currentVal == 1)
                        Toast.makeText(IsdCodeActivity.this, "Invalid Country Name", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(IsdCodeActivity.this, "Invalid ISD Code", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void loadFbBannerAd() {
        // The banner is added to its container before loading starts, so it fills that slot when
        // the ad arrives. Load failures are only logged.
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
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
        };
        adView.setAdListener(adListener);
        adView.loadAd();
    }

    private void showFbInterstitial() {
        // Does nothing if the ad is still loading or failed to load, so a search result never
        // waits on the ad.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    private void loadFbInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A fresh ad is requested after each dismissal, so the next successful search has
                // one ready to show.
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
        // Releases both ads before the activity itself is torn down by super.onDestroy().
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) interstitialAd.destroy();

        super.onDestroy();
    }
}
