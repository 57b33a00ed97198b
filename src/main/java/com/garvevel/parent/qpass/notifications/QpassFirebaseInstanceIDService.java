package com.garvevel.parent.qpass.notifications;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * This class to handle qPass firebase token
 */
public class QpassFirebaseInstanceIDService extends FirebaseMessagingService {

    private static final String TAG = "qPASSFirebaseIIDService";

    /**
     * Reads the current token from FirebaseInstanceId, logs it and hands it to
     * sendRegistrationToServer. getToken returns null when no token has been issued yet.
     */
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Currently does nothing with the token.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }
}
