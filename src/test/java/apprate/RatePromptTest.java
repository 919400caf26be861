/*
 * Drives the rate prompt through repeated HomeScreen launches, reading and rewriting the apprater
 * preferences to move the first launch more than a day back. Each resume builds a fresh HomeScreen
 * and picks up the dialog it shows. One test therefore walks the prompt from hidden to shown, then
 * through remind later, rate and no thanks. The preference file persists across resumes, and that
 * is what carries state from one step to the next.
 */
package apprate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cat.quantitativeaptitude.AppTestBase;
import com.cat.quantitativeaptitude.HomeScreen;
import com.cat.quantitativeaptitude.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import alertdialog.RateDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rate the app: HomeScreen's resume asks a day after the first launch; remind later, rate, no thanks. */
public class RatePromptTest extends AppTestBase {

    @Test
    public void asksADayAfterFirstLaunchUntilRatedOrRefused() throws Exception {
        logIn("asha@mail.example", "asha123");
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        assertEquals(6, prefs.getLong("launch_count", 0));
        // The first-launch time was written during login, so it must be under a minute old, and
        // the prompt stays hidden.
        assertTrue(System.currentTimeMillis() - prefs.getLong("date_firstlaunch", 0) < 60000);
        assertNull(resume().rate);
        // Moving the first launch 25 hours back passes the one-day wait the prompt needs.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();

        resume().rate.findViewById(R.id.remindLaterRateButton).performClick();
        assertEquals(5, prefs.getLong("launch_count", 0));
        Resumed again = resume();
        again.rate.findViewById(R.id.rateUsButton).performClick();
        Intent store = shadowOf(again.home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.cat.quantitativeaptitude", store.getDataString());
        assertNull(resume().rate);

        // Rating leaves the prompt suppressed, as the null check above shows; clearing
        // dontshowagain lets the no-thanks path be tried.
        prefs.edit().putBoolean("dontshowagain", false).commit();
        resume().rate.findViewById(R.id.noThaneRateButton).performClick();
        assertNull(resume().rate);
    }

    /** HomeScreen coming to the front again, and the rate dialog it shows (null if none). */
    private static Resumed resume() {
        // Clearing the shadow's dialog record first means a dialog left from an earlier resume
        // cannot be mistaken for this one's.
        ShadowDialog.reset();
        Resumed r = new Resumed();
        r.home = Robolectric.setupActivity(HomeScreen.class);
        Dialog d = ShadowDialog.getLatestDialog();
        r.rate = d instanceof RateDialog && d.isShowing() ? (RateDialog) d : null;
        return r;
    }

    private static class Resumed {
        Activity home;
        RateDialog rate;
    }
}
