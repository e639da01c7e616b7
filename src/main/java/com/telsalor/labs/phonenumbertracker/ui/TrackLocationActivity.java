package com.telsalor.labs.phonenumbertracker.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telsalor.labs.phonenumbertracker.R;

import java.util.ArrayList;
import java.util.List;

public class TrackLocationActivity extends AppCompatActivity {

    EditText edtNumber;
    TextView txtResultLocation,
            txtResultCode;

    /**
     * Parallel lists read from STDNumberSeries: the code at index i belongs to the place at index i.
     */
    List<String> placeName = new ArrayList<>(),
            stdCode = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_location);
        bindView();
    }

    private void bindView() {
        edtNumber = findViewById(R.id.edtNumber);
        txtResultLocation = findViewById(R.id.txtResultLocation);
        txtResultCode = findViewById(R.id.txtResultCode);
        StdCodeActivity.readStdCodes(placeName, stdCode);
        findViewById(R.id.btnTrack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = edtNumber.getText().toString();
                // The country code or the trunk prefix comes before the STD code.
                if (number.startsWith("+91")) {
                    number = number.substring(3);
                } else if (number.startsWith("0")) {
                    number = number.substring(1);
                }
                // No code is the start of another, so the first code the number begins with is
                // its own, and the first place with that code is shown.
                for (int i = 0; i < stdCode.size(); i++) {
                    if (number.startsWith(stdCode.get(i))) {
                        txtResultLocation.setText("Location : " + placeName.get(i));
                        txtResultCode.setText("STD Code : " + stdCode.get(i));
                        return;
                    }
                }
                Toast.makeText(TrackLocationActivity.this, "Invalid Number", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
