/*
 * Base fragment that gives its subclasses a shared progress dialog, a header and banner filler,
 * and a helper that starts activities with extras. showProgress and hideProgress share one dialog
 * field. loadAdd reads the school and student details kept statically on AppController and either
 * shows a logo banner or loads an ad into the passed view. openApp turns parallel arrays of keys
 * and values into intent extras.
 */
package com.garvevel.parent.qpass.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.util.CircularNetworkImageView;

import java.io.Serializable;

public class BaseFragment extends Fragment {

    /**
     * Holds only the most recent dialog; each showProgress call replaces it, so hideProgress
     * dismisses only the latest one.
     */
    private ProgressDialog progressDialog;

    public void showProgress(String msg){
        // Empty title and indeterminate spinner; the dialog is tied to the hosting activity.
        progressDialog = ProgressDialog.show(getActivity(), "",
                msg, true);
    }

    public void hideProgress(){
        if(progressDialog!=null)
            progressDialog.dismiss();
    }

    /**
     * Each widget is filled only if the given view contains its id, so layouts without a header or
     * banner are skipped.
     */
    public void loadAdd(View view){
        if(view.findViewById(R.id.sclname)!=null){
            ((TextView)view.findViewById(R.id.sclname)).setText(AppController.profileList.schoolName);
        }

        if(view.findViewById(R.id.scllogo)!=null){
            ((CircularNetworkImageView)view.findViewById(R.id.scllogo)).setImageUrl(AppController.profileList.schoolLogo,
                    AppController.getInstance().getImageLoader());
        }

        // Exceptions in the banner and name steps are swallowed, but failures in the school name
        // and logo steps above are not caught here.
        try {
            if(AppController.showLogo) {
                if(view.findViewById(R.id.addBanner)!=null)
                    view.findViewById(R.id.addBanner).setVisibility(View.GONE);

                try{if(view.findViewById(R.id.logoBanner)!=null)
                        view.findViewById(R.id.logoBanner).setVisibility(View.VISIBLE);
                }catch (Exception e){
                }
            }
            else if(view.findViewById(R.id.adView)!=null){
                // Ads are initialized and requested only when showLogo is false and the layout has
                // an adView.
                MobileAds.initialize(getContext(),
                        "ca-app-pub-0000000000000000~0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                ((AdView)view.findViewById(R.id.adView)).loadAd(adRequest);
            }

            // The label joins name and class with " | ", for example "Asha | 5A".
            if(view.findViewById(R.id.name)!=null)
                ((TextView)view.findViewById(R.id.name)).setText(
                        AppController.profile.name+" | "+AppController.profile.clss);
        }catch (Exception e){}
    }

    public void openApp(Class cls){
        openApp(cls, new String[0],new Serializable[0]);
    }

    /**
     * Keys and values are paired by index, and pairing stops when values run out; keys {"a","b"}
     * with values {x} put only "a"=x, and extra values are ignored.
     */
    public void openApp(Class cls, String[] params, Serializable[] vals){
        Intent intent = new Intent(getContext(), cls);
        // CLEAR_TOP makes an existing instance of the target activity come forward with the
        // activities above it removed, rather than stacking a copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        int c=0;
        for (String param:params) {
            if(c>=vals.length)
                break;
            intent.putExtra(param,vals[c++]);
        }
        startActivity(intent);
    }
}
