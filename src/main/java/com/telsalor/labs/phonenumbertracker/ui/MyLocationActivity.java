package com.telsalor.labs.phonenumbertracker.ui;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.telsalor.labs.phonenumbertracker.R;
import com.telsalor.labs.phonenumbertracker.util.GPSTracker;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MyLocationActivity extends AppCompatActivity {

    TextView txtLatitude,
            txtLongitude,
            txtAddress;
    Geocoder geocoder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_location);
        txtLatitude = findViewById(R.id.txtLatitude);
        txtLongitude = findViewById(R.id.txtLongitude);
        txtAddress = findViewById(R.id.txtAddress);
        geocoder = new Geocoder(MyLocationActivity.this, Locale.getDefault());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each return, so a location turned on in the settings shows at once.
        GPSTracker gps = new GPSTracker(MyLocationActivity.this);
        if (gps.canGetLocation()) {
            showLocation(gps.getLatitude(), gps.getLongitude());
        } else {
            gps.showSettingsAlert();
        }
    }

    private void showLocation(double latitude, double longitude) {
        txtLatitude.setText("Latitude : " + latitude);
        txtLongitude.setText("Longitude : " + longitude);
        StringBuilder address = new StringBuilder();
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                // One address line a row.
                for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                    address.append(addresses.get(0).getAddressLine(i)).append("\n");
                }
            }
        } catch (IOException e) {
            Log.e("MyLocation", "Cannot get address", e);
        }
        txtAddress.setText("Address : " + address);
    }
}
