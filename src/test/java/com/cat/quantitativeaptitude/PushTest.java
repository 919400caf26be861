/*
 * Feeds GCM-style intents straight into the app's GCMIntentService and checks the results. A
 * registration id must be stored and reported to the server. A pushed message must be saved,
 * broadcast with DISPLAY_MESSAGE_ACTION, and posted as a notification that opens
 * NotificationActivity.
 */
package com.cat.quantitativeaptitude;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import pushnotification.CommonUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: registration ids and pushed messages delivered as GCM would, to the app's GCMIntentService. */
public class PushTest extends AppTestBase {

    @Test
    public void registrationIdIsStoredAndRegisteredWithServer() {
        gcm(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-1"));
        assertEquals("reg-1", GCMRegistrar.getRegistrationId(context));
        assertTrue(GCMRegistrar.isRegisteredOnServer(context));
    }

    @Test
    public void homeScreenRegistersAnIdTheServerMissed() throws Exception {
        // With the app pointed at an address where the request fails, the id is stored locally but
        // not registered on the server, as the assertions confirm.
        context.getSharedPreferences("quizServer", Context.MODE_PRIVATE).edit().putString("baseUrl", "http://127.0.0.1:1").commit();
        gcm(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-2"));
        assertEquals("reg-2", GCMRegistrar.getRegistrationId(context));
        assertFalse(GCMRegistrar.isRegisteredOnServer(context));
        // Restoring the real address and logging in makes HomeScreen retry the registration, which
        // the wait then observes.
        pointAppAtServer();
        logIn("asha@mail.example", "asha123");
        waitFor(() -> GCMRegistrar.isRegisteredOnServer(context));
    }

    @Test
    public void pushedMessageIsStoredAnnouncedAndOpensNotificationScreen() throws Exception {
        Intent start = new Intent(context, NotificationActivity.class);
        // Before any push, the screen shows its default welcome text.
        assertEquals("Welcome! to ExamPrep.example", AccountTest.text(open(start), R.id.notifyTextTextView));
        gcm(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Live test at 5 pm"));
        assertEquals("Live test at 5 pm", context.getSharedPreferences("entranzz_notify", Context.MODE_PRIVATE).getString("notify_text", ""));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is the one this message caused, since the list keeps growing during
        // the test.
        Intent shown = sent.get(sent.size() - 1);
        assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, shown.getAction());
        assertEquals("Live test at 5 pm", shown.getStringExtra("message"));
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification's pending intent is unwrapped to its saved intent and started, to show
        // that it leads to a screen with the same text.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals("Live test at 5 pm", AccountTest.text(open(opens), R.id.notifyTextTextView));
    }

    private static void gcm(Intent intent) {
        // onHandleIntent is called directly on the test thread, so the service's own work is
        // finished by the time gcm returns.
        Robolectric.buildIntentService(GCMIntentService.class).create().get().onHandleIntent(intent);
    }
}
