/*
 * Dashboard for the student held in AppController.profile. It shows the banner message, class,
 * name and photo, and a grid menu whose item ids route to feature screens. With no selected
 * profile the screen closes at once. The Home and back paths either return to HomeScreeenActivity
 * and close this screen, or clear the session.
 */
package com.garvevel.parent.qpass.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.adapter.AppMenuAdapter;
import com.garvevel.parent.qpass.util.CircularNetworkImageView;

public class HomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set layout
        setContentView(R.layout.activity_home_home);
        // The layout is set first, but the finish and return must come before any profile field is
        // read, because every later line dereferences AppController.profile.
        if (AppController.profile == null) {
            finish();
            return;
        }
        // The banner text is replaced only when profileList exists and its msg is non-empty;
        // otherwise the layout's own text stays.
        if (AppController.profileList != null && AppController.profileList.msg != null && !AppController.profileList.msg.isEmpty()) {
            TextView msg = (TextView) findViewById(R.id.msg);
            msg.setText(AppController.profileList.msg);
        }

        String std = AppController.profile.clss;
        // For example, stdSeq "3" and clss "VII-B" give "[3] Class&Sec.VII-B". With a null or
        // empty stdSeq, only clss is shown.
        if (AppController.profile.stdSeq != null && !AppController.profile.stdSeq.isEmpty()) {
            std = "[" + AppController.profile.stdSeq + "] Class&Sec." + std;
        }

        TextView studentClss = (TextView) findViewById(R.id.studentClss);
        studentClss.setText(std);

        TextView studentName = (TextView) findViewById(R.id.studentName);
        studentName.setText(AppController.profile.name);
        CircularNetworkImageView imageView = (CircularNetworkImageView) findViewById(R.id.sudentimg);
        // The photo is fetched through the shared image loader from AppController.
        imageView.setImageUrl(AppController.profile.imageUrl, AppController.getInstance().getImageLoader());
        // Get the grid view
        GridView dashBoardView = (GridView) findViewById(R.id.menu);
        // Set adapter for dash board menu
        dashBoardView.setAdapter(new AppMenuAdapter());
        // Set on item click listener
        dashBoardView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routing uses the adapter's item id rather than the grid position, so the menu
                // order can change without changing where each item leads.
                openView(id);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Offers three choices. Leave ends the session and closes, Go Home goes through onHome to
        // HomeScreeenActivity, and Cancel only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("Confirm")
                .setMessage("Are you sure you want to leave?")
                .setPositiveButton("Leave", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppController.getInstance().clearSession();
                        finish();
                    }

                })
                .setNeutralButton("Go Home", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onHome(null);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void openView(long id) {
        // Ids 1 to 17 each open one screen, and any other id does nothing. Only id 12 also
        // finishes this activity, as onHome does, so going back from that screen does not return
        // here.
        switch ((int) id) {
            case 1:
                openApp(CalanderActivity.class);
                break;
            case 2:
                openApp(DiaryActivity.class);
                break;
            case 3:
                openApp(RemarksActivity.class);
                break;
            case 4:
                openApp(ExamActivity.class);
                break;
            case 5:
                openApp(ResultActivity.class);
                break;
            case 6:
                openApp(AssessmentsActivity.class);
                break;
            case 7:
                openApp(AttendanceActivity.class);
                break;
            case 8:
                openApp(TransportActivity.class);
                break;
            case 9:
                openApp(FinanceActivity.class);
                break;
            case 10:
                openApp(HostelActivity.class);
                break;
            case 11:
                openApp(TimetableActivity.class);
                break;
            case 12:
                openApp(HomeScreeenActivity.class);
                finish();
                break;
            case 13:
                openApp(NotificationsActivity.class);
                break;
            case 14:
                openApp(OpenQuizeActivity.class);
                break;
            case 15:
                openApp(DailyWorkActivity.class);
                break;
            case 16:
                openApp(KnowledgeBaseActivity.class);
                break;
            case 17:
                openApp(FeedbackActivity.class);
                break;
        }
    }

    public void onHome(View view) {
        openApp(HomeScreeenActivity.class);
        finish();
    }

    public void onProfile(View view) {
        openApp(StudentProfileActivity.class);
    }

    public void onFacebook(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + AppController.profile.facebook)));
        } catch (Exception e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppController.profile.facebook)));
            } catch (Exception e1) {
            }
        }
    }
}
