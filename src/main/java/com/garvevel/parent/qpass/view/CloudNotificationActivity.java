/*
 * Shows the text passed in the "messageBody" extra, below the standard header and banner.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;

public class CloudNotificationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_notification);
        loadAdd();
        String msg = getProperty("messageBody",String.class);
        ((TextView)findViewById(R.id.msg)).setText(msg);
    }
}
