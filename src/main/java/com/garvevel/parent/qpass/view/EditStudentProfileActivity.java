/*
 * Lets a parent edit the student's phone numbers and addresses and sends the profile under the
 * "profile" key. The form is filled from the shared AppController.profile. onSave copies the form
 * back into that same object before checking it. A confirm dialog gates the putData call, and the
 * DataHandler callbacks report the outcome.
 */
package com.garvevel.parent.qpass.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.StudentProfile;
import com.garvevel.parent.qpass.util.DataHandler;

public class EditStudentProfileActivity extends BaseActivity implements DataHandler<StudentProfile> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_student_profile);
        loadAdd();

        ((TextView)findViewById(R.id.phone1)).setText(AppController.profile.phone1);
        ((TextView)findViewById(R.id.phone2)).setText(AppController.profile.phone2);
        ((TextView)findViewById(R.id.address1)).setText(AppController.profile.address1);
        ((TextView)findViewById(R.id.address2)).setText(AppController.profile.address2);
    }

    /**
     * Fields are written into the shared profile before validation, so rejected input still
     * remains in AppController.profile.
     */
    public void onSave(View v){
        AppController.profile.phone1 = ((TextView)findViewById(R.id.phone1)).getText().toString();
        AppController.profile.phone2 = ((TextView)findViewById(R.id.phone2)).getText().toString();
        AppController.profile.address1 = ((TextView)findViewById(R.id.address1)).getText().toString();
        AppController.profile.address2 = ((TextView)findViewById(R.id.address2)).getText().toString();

        // Phone 1 must be exactly 10 characters, and phone 2 must be empty or exactly 10
        // characters; only length is checked, not digits. For example, phone1 "98765" fails with
        // the phone message.
        if(AppController.profile.phone1.length()==10 &&
        (AppController.profile.phone2.isEmpty() || AppController.profile.phone2.length()==10)){
            // Both address lines must be non-empty; this is checked only after the phone numbers
            // pass.
            if(!AppController.profile.address1.isEmpty()
                    && !AppController.profile.address2.isEmpty()) {
                new AlertDialog.Builder(this)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle("Confirm")
                        .setMessage("Are you sure you want to save changes?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // The shared profile object itself is sent, with this activity as
                                // the result handler.
                                putData("profile",EditStudentProfileActivity.this,AppController.profile);
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }else {
                new AlertDialog.Builder(this)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle("Invalid data")
                        .setMessage("Please enter valid address")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                AppController.getInstance().clearSession();
                            }
                        }).show();
            }
        }else{
            new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("Invalid data")
                    .setMessage("Please enter valid phone number")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            AppController.getInstance().clearSession();
                        }
                    }).show();
        }
    }

    public void onCancel(View v){
        finish();
    }

    @Override
    public void dataUpdated(StudentProfile response,boolean fromCache) {
        // On success the OK button clears the session and then closes this screen.
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("Success")
                .setMessage("Profile have been updated successfully")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        AppController.getInstance().clearSession();
                        finish();
                    }
                }).show();
    }

    @Override
    public void dataUpdateError() {
        // On failure the screen stays open so the user can try again.
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("Error")
                .setMessage("Could not update profile, please try again")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        AppController.getInstance().clearSession();
                    }
                }).show();
    }

    @Override
    public Class<StudentProfile> getModelClass() {
        return StudentProfile.class;
    }
}
