/*
 * Reports one screen view. The application context is cast to GoogleAnalyticTrack, its app tracker
 * gets the screen name, and a screen-view hit is sent.
 */
package com.cat.quantitativeaptitude;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends a screen view for the named screen through the application's tracker.
 */
public class GoogleAnalyticScreens {

    public static void googleAnalytic(Context context, String screenName) {
        Tracker tracker = ((GoogleAnalyticTrack) context.getApplicationContext())
                .getTracker(GoogleAnalyticTrack.TrackerName.APP_TRACKER);
        // The name stays set on the shared tracker, so later hits from that tracker carry it too.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
