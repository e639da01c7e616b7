package com.telsalor.labs.phonenumbertracker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.telsalor.labs.phonenumbertracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.ACCESS_NETWORK_STATE};

    static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /** Sets a network fix and the address that the screen's Geocoder gives for it. */
    static void setFixAndAddress(Activity activity, Geocoder geocoder) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(26.85);
        location.setLongitude(80.95);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "Hazratganj, Lucknow");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
    }

    static void locationOff(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    }

    /** Lets an app handle the intent, as one installed on the phone would. */
    static void addHandler(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.handler";
        info.activityInfo.name = "Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsMenuWithoutAnAdWhenNoneFills() {
        MainActivity activity = start();
        for (int id : new int[]{R.id.rateImg, R.id.moreImg, R.id.trackMobile, R.id.isdCode, R.id.stdCode,
                R.id.smsLocation, R.id.myLocation, R.id.streetView}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void eachEntryStartsItsScreenWhenAllPermissionsAreGranted() {
        grantAll();
        MainActivity activity = start();
        int[] ids = {R.id.trackMobile, R.id.isdCode, R.id.stdCode, R.id.myLocation, R.id.streetView};
        Class<?>[] screens = {TrackLocationActivity.class, IsdCodeActivity.class, StdCodeActivity.class,
                MyLocationActivity.class, PlaceMarkerActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void missingPermissionsAreAskedForAndTheActionRunsOnlyWhenAllAreGranted() {
        MainActivity activity = start();
        activity.findViewById(R.id.isdCode).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(PERMISSIONS.length, asked.length);
        // The request itself opens the system's permission screen, and nothing else starts.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        int[] results = new int[asked.length];
        results[results.length - 1] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(MainActivity.MULTIPLE_PERMISSIONS, asked, results);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onRequestPermissionsResult(MainActivity.MULTIPLE_PERMISSIONS, new String[0], new int[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onRequestPermissionsResult(MainActivity.MULTIPLE_PERMISSIONS, asked, new int[asked.length]);
        assertEquals(IsdCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateAndMoreOpenTheStore() {
        MainActivity activity = start();
        activity.findViewById(R.id.rateImg).performClick();
        assertEquals(Uri.parse("market://details?id=com.telsalor.labs.phonenumbertracker"),
                shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.moreImg).performClick();
        assertEquals("market://search?q=pub:Telsalor%20Labs", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutAStoreAppTheWebPageOpens() {
        addHandler(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telsalor.labs.phonenumbertracker")));
        MainActivity activity = start();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rateImg).performClick();
        assertEquals("https", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void smsLocationSendsAddressAndMapLink() {
        grantAll();
        addHandler(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:")));
        MainActivity activity = start();
        setFixAndAddress(activity, activity.geocoder);
        activity.findViewById(R.id.smsLocation).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sms = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hazratganj, Lucknow\n\nhttps://maps.google.com/maps?q=loc:26.85,80.95", sms.getStringExtra("sms_body"));
    }

    @Test
    public void smsLocationWithLocationOffShowsTheSettingsAlert() {
        grantAll();
        MainActivity activity = start();
        locationOff(activity);
        activity.findViewById(R.id.smsLocation).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertEquals("Please click Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
