// Stand-in for Google Analytics' Tracker: keeps its parameters (tracking id, screen name) and the
// hits it is sent, each merged with those parameters; nothing leaves the device.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> mParams = new HashMap<>();
    private final List<Map<String, String>> mHits = new ArrayList<>();

    Tracker(String trackingId) {
        mParams.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        mParams.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(mParams);
        hit.putAll(params);
        mHits.add(hit);
    }
}
