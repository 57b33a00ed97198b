/*
 * Builds the same student picker as a fragment view. It fills slot one from
 * AppController.profileList, reveals slots two to four only when the list is long enough, and
 * calls loadAdd on the finished view before returning it. Every slot, including the first, gets
 * the stdSeq prefix. The first slot's label reads "Class&Sec." and the others read "Class & Sec.
 * ".
 */
package com.garvevel.parent.qpass.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.util.CircularNetworkImageView;

public class StudentListFragment extends BaseFragment {

    /**
     * Takes no arguments because everything shown is read from AppController when the view is
     * created.
     */
    public static StudentListFragment newInstance() {
        return new StudentListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself,
        // while passing container still lets the layout parameters resolve.
        View view = inflater.inflate(R.layout.fragment_student_list, container, false);
        // Needs at least one student, since get(0) throws on an empty list. Example: stdSeq "2"
        // with clss "5A" gives "[2] Class&Sec.5A", and a null stdSeq leaves "5A".
        String clss = AppController.profileList.students.get(0).clss;
        if (AppController.profileList.students.get(0).stdSeq != null)
            clss = "["+AppController.profileList.students.get(0).stdSeq+"] "+"Class&Sec."+clss;
        ((TextView)view.findViewById(R.id.student1Clss)).setText(clss);
        ((TextView)view.findViewById(R.id.student1Name)).setText(AppController.profileList.students.get(0).name);
        ((CircularNetworkImageView)view.findViewById(R.id.sudent1img)).setImageUrl(AppController.profileList.students.get(0).imageUrl, AppController.getInstance().getImageLoader());
        if(AppController.profileList.students.size() > 1) {
            view.findViewById(R.id.sudent2).setVisibility(View.VISIBLE);
            String clss1 = AppController.profileList.students.get(1).clss;
            // Slots two to four use the spaced label, e.g. "[2] Class & Sec. 5A".
            if (AppController.profileList.students.get(1).stdSeq != null)
                clss1 = "["+AppController.profileList.students.get(1).stdSeq+"] "+"Class & Sec. "+clss1;
            ((TextView)view.findViewById(R.id.student2Clss)).setText(clss1);
            ((TextView)view.findViewById(R.id.student2Name)).setText(AppController.profileList.students.get(1).name);
            ((CircularNetworkImageView)view.findViewById(R.id.sudent2img)).setImageUrl(AppController.profileList.students.get(1).imageUrl, AppController.getInstance().getImageLoader());
        }
        if(AppController.profileList.students.size() > 2) {
            view.findViewById(R.id.sudent3).setVisibility(View.VISIBLE);
            String clss2 = AppController.profileList.students.get(2).clss;
            if (AppController.profileList.students.get(2).stdSeq != null)
                clss2 = "["+AppController.profileList.students.get(2).stdSeq+"] "+"Class & Sec. "+clss2;
            ((TextView)view.findViewById(R.id.student3Clss)).setText(clss2);
            ((TextView)view.findViewById(R.id.student3Name)).setText(AppController.profileList.students.get(2).name);
            ((CircularNetworkImageView)view.findViewById(R.id.sudent3img)).setImageUrl(AppController.profileList.students.get(2).imageUrl, AppController.getInstance().getImageLoader());
        }
        if(AppController.profileList.students.size() > 3) {
            view.findViewById(R.id.sudent4).setVisibility(View.VISIBLE);
            String clss3 = AppController.profileList.students.get(3).clss;
            if (AppController.profileList.students.get(3).stdSeq != null)
                clss3 = "["+AppController.profileList.students.get(3).stdSeq+"] "+"Class & Sec. "+clss3;
            ((TextView)view.findViewById(R.id.student4Clss)).setText(clss3);
            ((TextView)view.findViewById(R.id.student4Name)).setText(AppController.profileList.students.get(3).name);
            ((CircularNetworkImageView)view.findViewById(R.id.sudent4img)).setImageUrl(AppController.profileList.students.get(3).imageUrl, AppController.getInstance().getImageLoader());
        }

        // loadAdd gets this fragment's own inflated view and runs after all slots are filled.
        loadAdd(view);
        return view;
    }
}
