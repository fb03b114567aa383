/*
 * Shows the activity_sample layout and nothing else; onCreate calls the superclass first, as
 * Android requires.
 */
package com.zalsavel.biosystems.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsavel.biosystems.R;

public class SampleActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);

    }
}
