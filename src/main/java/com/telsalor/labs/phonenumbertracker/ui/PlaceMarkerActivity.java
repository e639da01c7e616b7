package com.telsalor.labs.phonenumbertracker.ui;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telsalor.labs.phonenumbertracker.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class PlaceMarkerActivity extends AppCompatActivity {

    EditText edtPlace;
    TextView txtResult;
    Geocoder geocoder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_marker);
        edtPlace = findViewById(R.id.edtPlace);
        txtResult = findViewById(R.id.txtResult);
        geocoder = new Geocoder(PlaceMarkerActivity.this, Locale.getDefault());
        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markPlace(edtPlace.getText().toString().trim());
            }
        });
    }

    private void markPlace(String place) {
        if (place.isEmpty()) {
            showPlace(null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the lookup answers through a listener, off the main thread.
            geocoder.getFromLocationName(place, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(final List<Address> addresses) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPlace(addresses);
                        }
                    });
                }

                @Override
                public void onError(String errorMessage) {
                    Log.e("PlaceMarker", "Cannot find place: " + errorMessage);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPlace(null);
                        }
                    });
                }
            });
        } else {
            try {
                showPlace(geocoder.getFromLocationName(place, 1));
            } catch (IOException e) {
                Log.e("PlaceMarker", "Cannot find place", e);
                showPlace(null);
            }
        }
    }

    /** Marks the first address found with its coordinates and opens it in street view. */
    private void showPlace(List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            Toast.makeText(PlaceMarkerActivity.this, "Invalid Place Name", Toast.LENGTH_SHORT).show();
            return;
        }
        Address address = addresses.get(0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            text.append(address.getAddressLine(i)).append("\n");
        }
        txtResult.setText(text + "Latitude : " + address.getLatitude() + "\nLongitude : " + address.getLongitude());
        Intent streetView = new Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=" + address.getLatitude() + "," + address.getLongitude()));
        // Street view opens only where an app handles it.
        if (streetView.resolveActivity(getPackageManager()) != null) {
            startActivity(streetView);
        }
    }
}
