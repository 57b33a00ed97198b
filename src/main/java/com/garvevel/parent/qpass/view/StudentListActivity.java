/*
 * Lists up to four students from the shared AppController.profileList and lets the user pick one,
 * which becomes AppController.profile before HomeActivity opens. onCreate always fills the first
 * slot and reveals slots two to four only when the list is long enough. Students past the fourth
 * get no slot. Each onStudentN handler indexes the same list, so it needs the student in its slot
 * to exist.
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.util.CircularNetworkImageView;

public class StudentListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        loadAdd();
        ((TextView)findViewById(R.id.sclname2)).setText(AppController.profileList.schoolName);
        ((TextView)findViewById(R.id.student1Clss)).setText(AppController.profileList.students.get(0).clss);
        ((TextView)findViewById(R.id.student1Name)).setText(AppController.profileList.students.get(0).name);
        ((CircularNetworkImageView)findViewById(R.id.sudent1img)).setImageUrl(AppController.profileList.students.get(0).imageUrl, AppController.getInstance().getImageLoader());
        // The first slot above is filled with no size check, so profileList.students must hold at
        // least one entry or get(0) throws IndexOutOfBoundsException. Its class is shown bare,
        // without the sequence prefix used for the later slots.
        if(AppController.profileList.students.size() > 1) {
            findViewById(R.id.sudent2).setVisibility(View.VISIBLE);
            String clss = AppController.profileList.students.get(1).clss;
            // A non-null stdSeq prefixes the class, e.g. stdSeq "2" and clss "5A" give "[2]
            // Class&Sec.5A". An empty stdSeq still gets the prefix, while a null one leaves clss
            // unchanged.
            if (AppController.profileList.students.get(1).stdSeq != null)
                clss = "["+AppController.profileList.students.get(1).stdSeq+"] "+"Class&Sec."+clss;
            ((TextView)findViewById(R.id.student2Clss)).setText(clss);
            ((TextView)findViewById(R.id.student2Name)).setText(AppController.profileList.students.get(1).name);
            ((CircularNetworkImageView)findViewById(R.id.sudent2img)).setImageUrl(AppController.profileList.students.get(1).imageUrl, AppController.getInstance().getImageLoader());
        }
        // The third slot is filled the same way, only when the list has three or more entries.
        if(AppController.profileList.students.size() > 2) {
            findViewById(R.id.sudent3).setVisibility(View.VISIBLE);
            String clss = AppController.profileList.students.get(2).clss;
            if (AppController.profileList.students.get(2).stdSeq != null)
                clss = "["+AppController.profileList.students.get(2).stdSeq+"] "+"Class&Sec."+clss;
            ((TextView)findViewById(R.id.student3Clss)).setText(clss);
            ((TextView)findViewById(R.id.student3Name)).setText(AppController.profileList.students.get(2).name);
            ((CircularNetworkImageView)findViewById(R.id.sudent3img)).setImageUrl(AppController.profileList.students.get(2).imageUrl, AppController.getInstance().getImageLoader());
        }
        if(AppController.profileList.students.size() > 3) {
            findViewById(R.id.sudent4).setVisibility(View.VISIBLE);
            String clss = AppController.profileList.students.get(3).clss;
            if (AppController.profileList.students.get(3).stdSeq != null)
                clss = "["+AppController.profileList.students.get(3).stdSeq+"] "+"Class&Sec."+clss;
            ((TextView)findViewById(R.id.student4Clss)).setText(clss);
            ((TextView)findViewById(R.id.student4Name)).setText(AppController.profileList.students.get(3).name);
            ((CircularNetworkImageView)findViewById(R.id.sudent4img)).setImageUrl(AppController.profileList.students.get(3).imageUrl, AppController.getInstance().getImageLoader());
        }
    }

    /**
     * Sets the active profile that later screens read, then finishes this activity so Back does
     * not return to the picker.
     */
    public void onStudent1(View v){
        AppController.profile = AppController.profileList.students.get(0);
        openApp(HomeActivity.class);
        finish();
    }

    /**
     * Reads index 1, so this must only fire when the list has two or more students, as when
     * onCreate revealed the second slot.
     */
    public void onStudent2(View v){
        AppController.profile = AppController.profileList.students.get(1);
        openApp(HomeActivity.class);
        finish();
    }

    public void onStudent3(View v){
        AppController.profile = AppController.profileList.students.get(2);
        openApp(HomeActivity.class);
        finish();
    }

    public void onStudent4(View v){
        AppController.profile = AppController.profileList.students.get(3);
        openApp(HomeActivity.class);
        finish();
    }
}
