// Stand-in for AdMob (an ad service that cannot run here): MobileAds, as the app calls it.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
