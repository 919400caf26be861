// Stand-in for GCM's GCMRegistrar, local only: the registration id and the "registered on server"
// flag live in SharedPreferences. There is no push service here: register() only records the
// request; registration ids arrive as REGISTRATION intents to the app's GCMBaseIntentService.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

public final class GCMRegistrar {
    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";
    private static final String PROPERTY_ON_SERVER = "onServer";
    private static final String PROPERTY_SENDER_IDS = "senderIds";

    private GCMRegistrar() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** GCM needs Android 2.2 (API 8) or later. */
    public static void checkDevice(Context context) {
        // Only the API level is checked, while the library also throws when the Google Services
        // Framework package is not installed.
        if (Build.VERSION.SDK_INT < 8) {
            throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of " + Build.VERSION.SDK_INT + ")");
        }
    }

    /** The stored registration id, or "" when there is none. */
    public static String getRegistrationId(Context context) {
        // The library also clears the id after an app version change, while this stub returns it
        // regardless.
        return prefs(context).getString(PROPERTY_REG_ID, "");
    }

    /** Records the request (sender ids, comma-separated); no service answers it here. */
    public static void register(Context context, String... senderIds) {
        prefs(context).edit().putString(PROPERTY_SENDER_IDS, TextUtils.join(",", senderIds)).apply();
    }

    public static boolean isRegisteredOnServer(Context context) {
        return prefs(context).getBoolean(PROPERTY_ON_SERVER, false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        prefs(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).apply();
    }

    /** Stores a new id ("" clears it) and returns the old one. */
    static String setRegistrationId(Context context, String regId) {
        String old = getRegistrationId(context);
        prefs(context).edit().putString(PROPERTY_REG_ID, regId).apply();
        return old;
    }

    public static void onDestroy(Context context) {
        // The library drops its retry receiver here; this stand-in never registers one.
    }
}
