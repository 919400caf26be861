// Stand-in for Google Analytics' GoogleAnalytics: one instance per process that makes Trackers
// (from a tracking id, or from a tracker XML's ga_trackingId); no analytics service here.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;

public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;
    private final Context mContext;

    private GoogleAnalytics(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        // Made again for a new Application (each Robolectric test has its own).
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new GoogleAnalytics(context);
        }
        return sInstance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** Reads <string name="ga_trackingId"> from the tracker XML; null when absent. */
    public Tracker newTracker(int configResId) {
        String id = null;
        try (XmlResourceParser p = mContext.getResources().getXml(configResId)) {
            for (int e = p.getEventType(); e != XmlResourceParser.END_DOCUMENT; e = p.next()) {
                if (e == XmlResourceParser.START_TAG && "ga_trackingId".equals(p.getAttributeValue(null, "name"))) {
                    id = p.nextText().trim();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad tracker configuration " + configResId, e);
        }
        return new Tracker(id);
    }

    public void reportActivityStart(Activity activity) {
        // Automatic activity reports need the analytics service, which is not here.
    }

    public void reportActivityStop(Activity activity) {
        // As reportActivityStart.
    }
}
