/*
 * Checks where Splash leads and what the home screen shows. With no stored session, Splash opens
 * LoginActivity. With a session and stored login details, it opens HomeScreen with a filled drawer
 * header and its five cards. A Splash recreated mid-wait must not start a second screen.
 * HomeScreen created without a network must still work once the network returns. BackService's
 * broadcast of the next live test must fill the home schedule card with that test's start time.
 */
package com.cat.quantitativeaptitude;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import navigationitems.HeatMap;
import services.BackService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash to the login or home screen, and the home schedule card fed by BackService. */
public class StartTest extends AppTestBase {

    @Test
    public void splashOpensLoginOrHomeWithItsCards() throws Exception {
        // Nothing has been stored in the Session preferences yet, so the first Splash run goes to
        // the login screen.
        assertEquals(LoginActivity.class, open(waitForStarted(Robolectric.setupActivity(Splash.class))).getClass());
        // A Session value plus a stored name and mail make the second Splash run skip login; the
        // header shows the name with each word capitalised, so "asha rao" becomes "Asha Rao".
        context.getSharedPreferences("Session", Context.MODE_PRIVATE).edit().putString("session", "home").commit();
        context.getSharedPreferences("entranzzLogin", Context.MODE_PRIVATE).edit()
                .putString("full_name", "asha rao").putString("student_mail", "asha@mail.example").commit();
        Activity home = open(waitForStarted(Robolectric.setupActivity(Splash.class)));
        assertEquals(HomeScreen.class, home.getClass());
        AccountTest.assertHeader(home, "Asha Rao", "asha@mail.example");
        for (int card : new int[]{R.id.liveTestCard_view, R.id.makeTestCard_view, R.id.practiceTestCard_view,
                R.id.myPerformanceCard_view, R.id.heatMapCard_view})
            assertEquals(View.VISIBLE, home.findViewById(card).getVisibility());
        // The schedule card stays hidden until BackService reports a live test.
        assertEquals(View.GONE, home.findViewById(R.id.liveTestSchedule_Card_view).getVisibility());
    }

    @Test
    public void splashTurnedOpensTheNextScreenOnce() throws Exception {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        // recreate() replaces the Splash instance, as a screen rotation would, while the first
        // instance's wait may still be pending.
        splash.recreate();
        // waitForStarted takes the first start. A second start queued by the old or new instance
        // would then remain for getNextStartedActivity to return.
        waitForStarted(splash.get());
        // A real two-second sleep plus an idle looper gives any delayed start time to be posted
        // and run before the null check.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void homeOpenedOfflineWorksOnceOnline() throws Exception {
        // Judging by its reuse, network(null) removes the network and hands back the earlier one.
        // HomeScreen is created offline, the mobile network is restored, and only then is the heat
        // map card tapped.
        NetworkInfo mobile = AccountTest.network(null);
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        AccountTest.network(mobile);
        home.findViewById(R.id.heatMapCard_view).performClick();
        assertEquals(HeatMap.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backServiceShowsNextLiveTestOnHomeCard() throws Exception {
        final Activity home = logIn("asha@mail.example", "asha123");
        // Arguments are flags 0 and start id 1, which runs the service's start command once.
        Robolectric.buildService(BackService.class).create().startCommand(0, 1);
        // The card turns visible only after the service's result reaches the home screen, so this
        // waits rather than asserting at once.
        waitFor(() -> home.findViewById(R.id.liveTestSchedule_Card_view).getVisibility() == View.VISIBLE);
        String sent = null;
        // The data is read from the last broadcast with this action. It is "start,id", for example
        // "2024-06-01 10:00:00,301".
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("FILE_DOWNLOADED_ACTION".equals(i.getAction()))
                sent = i.getStringExtra("returned_data");
        // Live test 301 started 10 minutes ago and is still running: it is the next one.
        assertTrue(sent, sent.endsWith(",301"));
        Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sent.split(",")[0]);
        // The start must lie within 5 minutes (300000 ms) of ten minutes (600000 ms) before now,
        // which leaves room for time spent between the server fixture and this check.
        assertTrue(Math.abs(System.currentTimeMillis() - 600000 - start.getTime()) < 300000);
        // The card splits the start into an English month abbreviation, the day of month without
        // padding, and weekday with hour 0–11 (K). A Monday at 14:05:09 shows as "Mon - 2 : 5 : 9
        // PM".
        assertEquals(new SimpleDateFormat("MMM", Locale.ENGLISH).format(start), AccountTest.text(home, R.id.dashboardMonthTextView));
        assertEquals(new SimpleDateFormat("d").format(start), AccountTest.text(home, R.id.dashboardDateTextView));
        assertEquals(new SimpleDateFormat("EEE - K : m : s a", Locale.ENGLISH).format(start),
                AccountTest.text(home, R.id.dashboardTimeTextView));
    }
}
