package com.telsalor.labs.phonenumbertracker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.widget.TextView;

import com.telsalor.labs.phonenumbertracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PlaceMarkerActivityTest {

    private PlaceMarkerActivity activity = Robolectric.buildActivity(PlaceMarkerActivity.class).setup().get();

    private void search(String place) {
        ((TextView) activity.findViewById(R.id.edtPlace)).setText(place);
        activity.findViewById(R.id.btnSearch).performClick();
    }

    @Test
    public void showsThePlaceAndOpensItInStreetView() {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "India Gate, New Delhi");
        address.setLatitude(28.6129);
        address.setLongitude(77.2295);
        shadowOf(activity.geocoder).setFromLocation(Collections.singletonList(address));
        Uri streetView = Uri.parse("google.streetview:cbll=28.6129,77.2295");
        MainActivityTest.addHandler(new Intent(Intent.ACTION_VIEW, streetView));

        search("India Gate");
        assertEquals("India Gate, New Delhi\nLatitude : 28.6129\nLongitude : 77.2295",
                ((TextView) activity.findViewById(R.id.txtResult)).getText().toString());
        assertEquals(streetView, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void emptyOrUnknownPlaceGivesToastAndOpensNothing() {
        search("");
        assertEquals("Invalid Place Name", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        search("Atlantis");
        assertEquals("Invalid Place Name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
