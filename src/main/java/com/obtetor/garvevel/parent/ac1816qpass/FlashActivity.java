/*
 * Splash screen for this package, set up the same way as the other FlashActivity, with one extra
 * step: it initialises FirebaseApp before the layout is set. After two seconds, the delayed task
 * requests a messaging token and reads the stored profile. With no profile that has students, it
 * opens RegistrationActivity. Otherwise it puts the profile into AppController and calls
 * loadData("authenticate", ...) with this activity as the DataHandler. The handler methods below
 * either save the returned profile and open HomeScreeenActivity, or send the user to registration.
 */
package com.obtetor.garvevel.parent.ac1816qpass;

import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.FirebaseApp;
import com.garvevel.parent.qpass.dto.StudentProfileList;
import com.garvevel.parent.qpass.notifications.QpassFirebaseMsgService;
import com.garvevel.parent.qpass.util.DataBaseUtil;
import com.garvevel.parent.qpass.util.DataHandler;
import com.garvevel.parent.qpass.view.AppController;
import com.garvevel.parent.qpass.view.BaseActivity;
import com.garvevel.parent.qpass.view.HomeScreeenActivity;
import com.garvevel.parent.qpass.view.RegistrationActivity;

public class FlashActivity extends BaseActivity implements DataHandler<StudentProfileList> {
    private static final String TAG = FlashActivity.class.getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises FirebaseApp in onCreate, before the delayed task calls
        // QpassFirebaseMsgService.generateToken two seconds later.
        FirebaseApp.initializeApp(this);
        setContentView(R.layout.activity_flash);
        /*
         * Showing splash screen with a timer.
         */

        new Handler().postDelayed(new Runnable() {

            // Posted from onCreate on a new Handler, so it runs on the main thread after a 2000 ms
            // delay.
            @Override
            public void run() {
                QpassFirebaseMsgService.generateToken();
                StudentProfileList list = DataBaseUtil.getProfile(AppController.getInstance().getApplicationContext());
                // The null check guards list.students; a stored list whose students list is empty
                // leads to registration, like no profile at all.
                if (list != null && list.students.size() > 0) {
                    AppController.profileList = list;
                    AppController.qPassId = list.token;
                    // Returns without finish(); the splash stays open until one of the DataHandler
                    // methods opens the next screen.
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
        // A null result or one with no students counts as a failed authentication.
        if(result!=null && result.students.size()>0)
        {
            // The stored profile is replaced so the next launch starts from it; the result's token
            // is copied into both qPassId and token.
            DataBaseUtil.storeProfile(AppController.getInstance().getApplicationContext(),result);
            AppController.profileList=result;
            AppController.qPassId=result.token;
            AppController.token=result.token;
            openApp(HomeScreeenActivity.class);
            // finish() removes the splash from the back stack, so back from the next screen does
            // not return here.
            finish();

        }else
        {
            openApp(RegistrationActivity.class);
            finish();
        }
    }

    @Override
    public void dataUpdateError() {
        // On a load error the user is sent to registration, as when no profile is stored.
        hideProgress();
        openApp(RegistrationActivity.class);
        finish();
    }

    @Override
    public Class<StudentProfileList> getModelClass() {
        return StudentProfileList.class;
    }
}
