/*
 * Robolectric tests for TrackLocationActivity: a helper types a phone number, clicks Track and
 * returns the location and STD code lines joined by " / ". The two tests check one number with
 * each prefix form and the toast given for an empty number.
 */
package com.telsalor.labs.phonenumbertracker.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.telsalor.labs.phonenumbertracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackLocationActivityTest {

    private TrackLocationActivity activity = Robolectric.buildActivity(TrackLocationActivity.class).setup().get();

    private String track(String number) {
        ((TextView) activity.findViewById(R.id.edtNumber)).setText(number);
        activity.findViewById(R.id.btnTrack).performClick();
        // Joining both result lines into one string lets each case be checked with a single
        // assertEquals.
        return ((TextView) activity.findViewById(R.id.txtResultLocation)).getText() + " / "
                + ((TextView) activity.findViewById(R.id.txtResultCode)).getText();
    }

    @Test
    public void findsThePlaceOfANumberWithEitherPrefix() {
        // With the leading 0 or +91 removed, each number begins with its place's STD code: 522 for
        // Lucknow and 22 for Mumbai.
        assertEquals("Location : LUCKNOW / STD Code : 522", track("05222345678"));
        assertEquals("Location : MUMBAI / STD Code : 22", track("+912223456789"));
    }

    @Test
    public void emptyNumberGivesToast() {
        // For empty input, only the toast is checked, not the result lines.
        track("");
        assertEquals("Invalid Number", ShadowToast.getTextOfLatestToast());
    }
}
