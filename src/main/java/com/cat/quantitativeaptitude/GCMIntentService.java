/*
 * Push callbacks for the GCM client library, which runs this service with the sender id from
 * CommonUtilities. A new registration id is handed to ServerUtilities.register together with the
 * HomeScreen name and e-mail. ServerUtilities.register marks the device as registered only when
 * the server replies successfully. Each message goes through three steps in order: it is written
 * to preferences, passed to CommonUtilities.displayMessage, and posted as a notification.
 */
package com.cat.quantitativeaptitude;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import pushnotification.CommonUtilities;
import pushnotification.ServerUtilities;

/**
 * Receives the push registration id and pushed messages. A message is stored for
 * NotificationActivity, announced to HomeScreen and posted as a notification.
 */
public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
        super(CommonUtilities.SENDER_ID);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        // HomeScreen.name and email are the static values at the moment this callback runs.
        ServerUtilities.register(context, HomeScreen.name, HomeScreen.email, registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        GCMRegistrar.setRegisteredOnServer(context, false);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        String message = intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE);
        // commit() writes synchronously, so the text is stored before the notification can be
        // tapped. Each message replaces the previous one under the same key.
        context.getSharedPreferences("entranzz_notify", Context.MODE_PRIVATE).edit().putString("notify_text", message).commit();
        CommonUtilities.displayMessage(context, message);

        String channel = "messages";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating a channel again with the same id does not
        // add a second one, so doing it for every message is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(channel, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, NotificationActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The id is always 0, so a new message replaces the notification that is still showing
        // instead of adding another.
        manager.notify(0, new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.calendar)
                .setContentTitle(oblenex.GlobalDeclaration.appName)
                .setContentText(message)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }

    @Override
    protected void onError(Context context, String errorId) {
        CommonUtilities.displayMessage(context, "Push registration failed: " + errorId);
    }
}
