/*
 * Robolectric tests that drive StdCodeActivity through its own views: a helper types into the
 * place or code field and clicks Search, and another reads both result lines back. Checking the
 * code radio button switches the lookup from place to code, and each test uses its own activity.
 * The last test calls the static table reader directly and checks the parallel place and code
 * lists it fills.
 */
package com.telsalor.labs.phonenumbertracker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.telsalor.labs.phonenumbertracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StdCodeActivityTest {

    /**
     * JUnit builds a new instance of this class for each test, so every test gets a newly created
     * activity with no result left over from another test.
     */
    private StdCodeActivity activity = Robolectric.buildActivity(StdCodeActivity.class).setup().get();

    /**
     * The field id picks the mode's input; the search runs only on the button click, not on
     * typing.
     */
    private void search(int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
        activity.findViewById(R.id.btnSearch).performClick();
    }

    /**
     * The activity writes results with these fixed prefixes, so the expected strings must keep
     * them exactly.
     */
    private void assertResult(String place, String code) {
        assertEquals("Place Name : " + place, ((TextView) activity.findViewById(R.id.txtResultPlace)).getText().toString());
        assertEquals("STD Code : " + code, ((TextView) activity.findViewById(R.id.txtResultCode)).getText().toString());
    }

    @Test
    public void findsCodeByPlaceAndPlaceByCode() {
        search(R.id.autoCompleteTextViewPlace, "LUCKNOW");
        assertResult("LUCKNOW", "522");

        ((RadioButton) activity.findViewById(R.id.radioCode)).setChecked(true);
        // Lookup by code is the reverse mapping, so "22" must give back MUMBAI.
        search(R.id.autoCompleteTextViewCode, "22");
        assertResult("MUMBAI", "22");
    }

    @Test
    public void unknownEntryGivesToastAndKeepsTheResult() {
        search(R.id.autoCompleteTextViewPlace, "LUCKNOW");
        // A failed search only shows a toast and leaves the LUCKNOW result from the line above
        // still on screen.
        search(R.id.autoCompleteTextViewPlace, "ATLANTIS");
        assertEquals("Invalid Place Name", ShadowToast.getTextOfLatestToast());
        assertResult("LUCKNOW", "522");

        ((RadioButton) activity.findViewById(R.id.radioCode)).setChecked(true);
        // Empty input in code mode is rejected with a toast, as an unknown code would be.
        search(R.id.autoCompleteTextViewCode, "");
        assertEquals("Invalid STD Code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readsEveryRecordOfTheTable() {
        List<String> places = new ArrayList<>(), codes = new ArrayList<>();
        // The lists are filled in step, so the code at index i belongs to the place at index i,
        // which the indexOf lookups below rely on.
        StdCodeActivity.readStdCodes(places, codes);
        assertEquals(2613, places.size());
        // Codes are not unique: "44" belongs to eight places, while place names are used as unique
        // keys.
        assertEquals(8, Collections.frequency(codes, "44"));
        // Names with spaces and digits, and ANNDMAN and NOIDA, whose codes follow a tab too.
        assertEquals("2974", codes.get(places.indexOf("ABU ROAD")));
        assertTrue(places.contains("POKARAN-1"));
        assertEquals("120", codes.get(places.indexOf("NOIDA")));
        assertEquals("3192", codes.get(places.indexOf("ANNDMAN")));
    }
}
