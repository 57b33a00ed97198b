/*
 * Shows the school name, a two-tab pager with a student list and a gallery page, and an instant
 * message shortly after opening. Choosing a student stores it in AppController.profile, opens
 * HomeActivity and closes this screen. The pager adapter keeps the gallery fragment it creates, so
 * dismissing the instant message can reload that page. Logout and back both clear the session, but
 * only logout also stores an empty profile list.
 */
package com.garvevel.parent.qpass.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.dto.StudentProfileList;
import com.garvevel.parent.qpass.util.DataBaseUtil;

public class HomeScreeenActivity extends BaseActivity {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Set only when the adapter builds tab 1. While it is null, dismissing the message does not
     * reload the gallery.
     */
    private GalleryFragment galleryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screeen);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        TextView scllName = (TextView) findViewById(R.id.sclname);
        // Requires AppController.profileList to be set; showMessage reads it again.
        scllName.setText(AppController.profileList.schoolName);
        loadAdd();
        // The instant message appears after 500 ms rather than during creation, unless this screen
        // has been left by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed())
                    showMessage();
            }
        }, 500);
    }

    private void showMessage() {
        // No dialog appears when instantMessage is null, but an empty string still shows one.
        if (AppController.profileList.instantMessage != null) {
            new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher)
                    .setMessage(AppController.getInstance().profileList.instantMessage)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (galleryFragment != null) {
                                // Reloads the gallery page once the message is acknowledged, but
                                // only if the gallery tab has been created.
                                galleryFragment.loadPage();
                            }
                        }
                    }).show();
        }
    }

    public void onStudent1(View view) {
        // Each onStudentN picks index N-1 from students and needs at least N entries, or get
        // throws IndexOutOfBoundsException. The three handlers below follow the same pattern.
        AppController.profile = AppController.profileList.students.get(0);
        openApp(HomeActivity.class);
        finish();
    }

    public void onStudent2(View view) {
        AppController.profile = AppController.profileList.students.get(1);
        openApp(HomeActivity.class);
        finish();
    }

    public void onStudent3(View view) {
        AppController.profile = AppController.profileList.students.get(2);
        openApp(HomeActivity.class);
        finish();
    }

    public void onStudent4(View view) {
        AppController.profile = AppController.profileList.students.get(3);
        openApp(HomeActivity.class);
        finish();
    }

    public void onLogout(View view) {
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("Confirm")
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The session is cleared and the activity finished, then the stored
                        // profile is overwritten with an empty StudentProfileList. The back-press
                        // path does not do that overwrite.
                        AppController.getInstance().clearSession();

                        finish();
                        // clear existing data
                        DataBaseUtil.storeProfile(AppController.getInstance().getApplicationContext(), new StudentProfileList());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();

    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("Confirm")
                .setMessage("Are you sure you want to leave?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppController.getInstance().clearSession();
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = StudentListFragment.newInstance();
                    break;
                case 1:
                    // Keeping this reference is what lets showMessage reach the gallery fragment.
                    galleryFragment = GalleryFragment.newInstance();
                    fragment = galleryFragment;
                    break;
                default:
                    fragment = StudentListFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions other than 0 and 1 get a null title.
            CharSequence title = null;
            switch (position) {
                case 0:
                    title = "Home";
                    break;
                case 1:
                    title = "Gallery & News";
                    break;
            }
            return title;
        }
    }
}
