package com.telsalor.labs.phonenumbertracker.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telsalor.labs.phonenumbertracker.R;
import com.telsalor.labs.phonenumbertracker.util.STDNumberSeries;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StdCodeActivity extends AppCompatActivity {

    /**
     * Search mode: 1 looks up by place name, 2 by STD code. It starts at 1 and the radio group
     * switches it.
     */
    int currentVal = 1;
    RadioGroup radioGroup;

    AutoCompleteTextView autoCompleteTextViewPlace,
            autoCompleteTextViewCode;

    TextView txtResultPlace,
            txtResultCode;

    /**
     * Parallel lists: the code at index i belongs to the place at index i.
     */
    List<String> placeName = new ArrayList<>(),
            stdCode = new ArrayList<>();

    /**
     * Parses STDNumberSeries.stdCodes: a record is a place name, a tab, then its code as digits, and
     * records follow one another after "\t \t" or a space. A name starts with a letter and may hold
     * spaces and digits, but no tab.
     */
    static void readStdCodes(List<String> places, List<String> codes) {
        Matcher matcher = Pattern.compile("([^\\s\\d][^\\t]*?)\\t(\\d+)(?=\\s|$)").matcher(STDNumberSeries.stdCodes);
        while (matcher.find()) {
            places.add(matcher.group(1).trim());
            codes.add(matcher.group(2));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_std_code);
        bindView();
    }

    private void bindView() {
        radioGroup = findViewById(R.id.radioGroup);
        autoCompleteTextViewPlace = findViewById(R.id.autoCompleteTextViewPlace);
        autoCompleteTextViewCode = findViewById(R.id.autoCompleteTextViewCode);
        txtResultPlace = findViewById(R.id.txtResultPlace);
        txtResultCode = findViewById(R.id.txtResultCode);
        readStdCodes(placeName, stdCode);
        autoCompleteTextViewPlace.setAdapter(new ArrayAdapter<String>(StdCodeActivity.this, android.R.layout.simple_spinner_dropdown_item, placeName));
        autoCompleteTextViewCode.setAdapter(new ArrayAdapter<String>(StdCodeActivity.this, android.R.layout.simple_spinner_dropdown_item, stdCode));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.radioCode:
                        autoCompleteTextViewCode.setText("");
                        autoCompleteTextViewCode.setVisibility(View.VISIBLE);
                        autoCompleteTextViewPlace.setVisibility(View.GONE);
                        currentVal = 2;
                        autoCompleteTextViewCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case R.id.radioPlace:
                        autoCompleteTextViewPlace.setText("");
                        autoCompleteTextViewPlace.setVisibility(View.VISIBLE);
                        autoCompleteTextViewCode.setVisibility(View.GONE);
                        currentVal = 1;
                        autoCompleteTextViewPlace.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                }
            }
        });
        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole text must match exactly; the first matching index wins.
                int i = currentVal == 1
                        ? placeName.indexOf(autoCompleteTextViewPlace.getText().toString())
                        : stdCode.indexOf(autoCompleteTextViewCode.getText().toString());
                if (i >= 0) {
                    txtResultPlace.setText("Place Name : " + placeName.get(i));
                    txtResultCode.setText("STD Code : " + stdCode.get(i));
                } else if (currentVal == 1) {
                    Toast.makeText(StdCodeActivity.this, "Invalid Place Name", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(StdCodeActivity.this, "Invalid STD Code", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
