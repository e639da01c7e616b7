package com.telsalor.labs.phonenumbertracker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.telsalor.labs.phonenumbertracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyLocationActivityTest {

    private ActivityController<MyLocationActivity> controller = Robolectric.buildActivity(MyLocationActivity.class).create();
    private MyLocationActivity activity = controller.get();

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCoordinatesAndAddress() {
        MainActivityTest.setFixAndAddress(activity, activity.geocoder);
        controller.start().resume();
        assertEquals("Latitude : 26.85", text(R.id.txtLatitude));
        assertEquals("Longitude : 80.95", text(R.id.txtLongitude));
        assertEquals("Address : Hazratganj, Lucknow\n", text(R.id.txtAddress));
    }

    @Test
    public void readsGpsWhenTheNetworkProviderIsOff() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(12.97);
        location.setLongitude(77.59);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        controller.start().resume();
        assertEquals("Latitude : 12.97", text(R.id.txtLatitude));
    }

    @Test
    public void withLocationOffShowsTheSettingsAlert() {
        MainActivityTest.locationOff(activity);
        controller.start().resume();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("", text(R.id.txtLatitude));
    }
}
