/*
 * Turns incoming push messages into notifications. Tapping a notification opens
 * CloudNotificationActivity, with the message text in the messageBody extra. The static
 * generateToken and the onNewToken callback both write the messaging token into the shared
 * AppController.pnToken field, which later requests send as a header. onMessageReceived reads the
 * notification payload's body first. It looks for a data payload with a messageBody key only when
 * there is no notification payload, so a message with neither posts nothing.
 */
package com.garvevel.parent.qpass.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obtetor.garvevel.parent.ac1816qpass.R;
import com.garvevel.parent.qpass.view.AppController;
import com.garvevel.parent.qpass.view.CloudNotificationActivity;

/**
 * This class receives qPass push messages and shows each as a notification that opens
 * CloudNotificationActivity.
 */
public class QpassFirebaseMsgService extends FirebaseMessagingService {

    private static final String TAG = "QpassFirebaseMsgService";
    /**
     * The channel is created under this id before posting, and the builder posts to the same id,
     * so both must stay in step.
     */
    private static final String CHANNEL_ID = "qpass";

    /**
     * Puts the messaging token into AppController.pnToken, which requests send as pn-token.
     */
    public static void generateToken() {
        AppController.pnToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Token: " + AppController.pnToken);
    }

    @Override
    public void onNewToken(String token) {
        // Overwrites the stored token so requests made after a refresh carry the new one.
        AppController.pnToken = token;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // The notification payload wins: a message carrying both payloads shows the notification
        // body and ignores the data's messageBody.
        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification().getBody());
        } else if (remoteMessage.getData() != null && remoteMessage.getData().containsKey("messageBody")) {
            sendNotification(remoteMessage.getData().get("messageBody"));
        }
    }

    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, CloudNotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("messageBody", messageBody);
        // Request code 0 with FLAG_UPDATE_CURRENT means each new message rewrites the extras of
        // the same pending intent. FLAG_ONE_SHOT lets a tap use it once. FLAG_IMMUTABLE stops the
        // receiver from filling in the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on. Creating one again on each message keeps the channel
        // the system already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "qPass", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The fixed id 0 replaces the previous notification, so only the latest message stays in
        // the shade.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
