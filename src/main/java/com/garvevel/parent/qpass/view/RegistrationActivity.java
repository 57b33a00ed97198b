/*
 * Signs the user in with a typed qPass id. onRegistration stores the id in AppController and
 * requests "authenticate". A reply with at least one student saves the profile, fills the shared
 * session fields and moves to the home screen. An empty reply or a failure keeps the user here and
 * shows a message.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.StudentProfileList;
import com.garvevel.parent.qpass.util.DataBaseUtil;
import com.garvevel.parent.qpass.util.DataHandler;

public class RegistrationActivity extends BaseActivity implements DataHandler<StudentProfileList> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

    }

    public void onRegistration(View view) {
        // The typed id goes into the shared static before the request is sent; on success the
        // server token replaces it.
        AppController.qPassId = ((TextView) findViewById(R.id.login)).getText().toString();
        // The third argument is a fixed string, the same for every authentication request.
        loadData("authenticate", this, "12/12/2017");
    }

    @Override
    public void dataUpdated(StudentProfileList studentProfileList, boolean fromCache) {
        hideProgress();
        if (studentProfileList != null && studentProfileList.students.size() > 0) {
            DataBaseUtil.storeProfile(AppController.getInstance().getApplicationContext(), studentProfileList);
            AppController.profileList = studentProfileList;
            // qPassId and token both receive the returned token, so code that reads qPassId
            // afterwards sees the token, not the typed id.
            AppController.qPassId = studentProfileList.token;
            AppController.token = studentProfileList.token;
            openApp(HomeScreeenActivity.class);
            finish();
        } else {
            // The refused reply is dropped, so the next Register asks the server again.
            AppController.getInstance().clearSession();
            TextView msg = (TextView) findViewById(R.id.msg);
            msg.setText("Invalid qPass id, please check");
        }
    }

    @Override
    public void dataUpdateError() {
        hideProgress();
        TextView msg = (TextView) findViewById(R.id.msg);
        msg.setText("Could not authenticate, please try again");
    }

    @Override
    public Class<StudentProfileList> getModelClass() {
        return StudentProfileList.class;
    }
}
