/*
 * Instance wrapper around MobileConnectivity.CheckInternet. It keeps the context given at
 * construction and asks again on every call, so the answer is never cached.
 */
package pushnotification;

import android.content.Context;

import connectivity.MobileConnectivity;

/**
 * Tells whether the device is online, through MobileConnectivity.
 */
public class ConnectionDetector {

    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        return MobileConnectivity.CheckInternet(context);
    }
}
