package com.cat.quantitativeaptitude;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import temp.TempDB;

/**
 * Application subclass that creates each Tracker the first time it is requested and keeps it.
 */
public class GoogleAnalyticTrack extends Application {

    //define name for each account in google analytic
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    //tracking id of the account
    private static final String PROPERTY_ID = "UA-00000000-0";

    //get default tracker
    public static int GENERAL_TRACKER = 0;

    //initialize public HashMap
    public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Every test screen reads temp.db, so its tables exist before any screen opens.
        new TempDB().createData(this);
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker per name.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        //checks mTrackers variable with the corresponding account name
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker;
            if (trackerId == TrackerName.APP_TRACKER) {
                // APP_TRACKER is built from the property id, while the other names load XML
                // tracker configurations.
                tracker = analytics.newTracker(PROPERTY_ID);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                tracker = analytics.newTracker(R.xml.global_tracker);
            } else {
                // ECOMMERCE_TRACKER, and any name not matched above, uses the ecommerce
                // configuration.
                tracker = analytics.newTracker(R.xml.ecommerce_tracker);
            }

            mTrackers.put(trackerId, tracker);
        }

        return mTrackers.get(trackerId);
    }
}
