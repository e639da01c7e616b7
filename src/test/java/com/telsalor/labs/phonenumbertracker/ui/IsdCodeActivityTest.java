package com.telsalor.labs.phonenumbertracker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telsalor.labs.phonenumbertracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IsdCodeActivityTest {

    private IsdCodeActivity activity = Robolectric.buildActivity(IsdCodeActivity.class).setup().get();

    private void search(int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
        activity.findViewById(R.id.btnSearch).performClick();
    }

    private void assertResult(String country, String code) {
        assertEquals("Country Name : " + country, ((TextView) activity.findViewById(R.id.txtResultCountry)).getText().toString());
        assertEquals("ISD Code : " + code, ((TextView) activity.findViewById(R.id.txtResultCode)).getText().toString());
    }

    @Test
    public void findsCodeByCountryAndCountryByCode() {
        search(R.id.autoCompleteTextViewCountry, "India");
        assertResult("India", "91");
        // The banner is in place though the stand-in fills no ad.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());

        ((RadioButton) activity.findViewById(R.id.radioCode)).setChecked(true);
        search(R.id.autoCompleteTextViewCode, "44");
        assertResult("Guernsey", "44");
        search(R.id.autoCompleteTextViewCode, "91");
        assertResult("India", "91");
    }

    @Test
    public void emptyOrUnknownEntryGivesToastAndKeepsTheResult() {
        search(R.id.autoCompleteTextViewCountry, "India");
        search(R.id.autoCompleteTextViewCountry, "Atlantis");
        assertEquals("Invalid Country Name", ShadowToast.getTextOfLatestToast());
        assertResult("India", "91");

        ((RadioButton) activity.findViewById(R.id.radioCode)).setChecked(true);
        search(R.id.autoCompleteTextViewCode, "");
        assertEquals("Invalid ISD Code", ShadowToast.getTextOfLatestToast());
        assertResult("India", "91");
    }

    @Test
    public void everyCountryHasADigitsOnlyCode() {
        String[] names = activity.getResources().getStringArray(R.array.CountriesList);
        String[] codes = activity.getResources().getStringArray(R.array.CountriesCode);
        assertEquals(names.length, codes.length);
        for (String code : codes) {
            assertTrue(code, code.matches("\\d+"));
        }
    }
}
