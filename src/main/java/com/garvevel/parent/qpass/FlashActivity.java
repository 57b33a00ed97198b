/*
 * Splash screen that waits two seconds and then decides which screen the app opens on. The delayed
 * task asks for a messaging token and reads the stored profile list. With no stored profile that
 * has students, it opens RegistrationActivity straight away. Otherwise it copies the profile into
 * AppController statics and calls loadData("authenticate", ...) with this activity as the
 * DataHandler. The handler methods below then save the returned profile and open
 * HomeScreeenActivity, or fall back to registration.
 */
package com.garvevel.parent.qpass;

import android.os.Bundle;
import android.os.Handler;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.StudentProfileList;
import com.garvevel.parent.qpass.notifications.QpassFirebaseMsgService;
import com.garvevel.parent.qpass.util.DataBaseUtil;
import com.garvevel.parent.qpass.util.DataHandler;
import com.garvevel.parent.qpass.view.AppController;
import com.garvevel.parent.qpass.view.BaseActivity;
import com.garvevel.parent.qpass.view.HomeScreeenActivity;
import com.garvevel.parent.qpass.view.RegistrationActivity;

public class FlashActivity extends BaseActivity implements DataHandler<StudentProfileList> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);
        /*
         * Showing splash screen with a timer.
         */

        new Handler().postDelayed(new Runnable() {

            // Runs on the thread that created the Handler, which is the main thread inside
            // onCreate, about 2000 ms after the layout is set.
            @Override
            public void run() {
                QpassFirebaseMsgService.generateToken();
                StudentProfileList list = DataBaseUtil.getProfile(AppController.getInstance().getApplicationContext());
                // The null check comes first, so a missing profile never reaches list.students; a
                // stored list with zero students counts the same as no profile.
                if (list != null && list.students.size() > 0) {
                    AppController.profileList = list;
                    AppController.qPassId = list.token;
                    // There is no finish() on this path; the splash stays open until dataUpdated
                    // or dataUpdateError picks the next screen.
                    loadData("authenticate", FlashActivity.this, "12/12/2017");
                    return;
                }
                openApp(RegistrationActivity.class);
                finish();
            }
        }, 2000);
    }

    @Override
    public void dataUpdated(StudentProfileList result, boolean fromCache) {
        hideProgress();
        // A null result or one with an empty students list counts as failed authentication and
        // leads to registration.
        if(result!=null && result.students.size()>0)
        {
            // The fresh profile replaces the stored copy, so the next launch's getProfile reads
            // it; result.token fills both qPassId and token.
            DataBaseUtil.storeProfile(AppController.getInstance().getApplicationContext(),result);
            AppController.profileList=result;
            AppController.qPassId=result.token;
            AppController.token=result.token;
            openApp(HomeScreeenActivity.class);
            // finish() removes the splash from the back stack, so pressing back on the next screen
            // does not return here.
            finish();

        }else
        {
            openApp(RegistrationActivity.class);
            finish();
        }
    }

    @Override
    public void dataUpdateError() {
        hideProgress();
        openApp(RegistrationActivity.class);
        finish();
    }

    @Override
    public Class<StudentProfileList> getModelClass() {
        return StudentProfileList.class;
    }
}
