/*
 * Only shows its layout; it extends AppCompatActivity directly, so the BaseActivity header, ads
 * and data loading are not used here.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obtetor.garvevel.parent.ac1816qpass.R;

public class FaReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_report);
    }
}
