package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Class to checking user mobile have internet connection or not
 */
public class MobileConnectivity{

    /**
     * Checking user mobile have internet connection or not
     * Return true if have internet connection at vise versa
     * @param context
     * @return
     */
    public static boolean CheckInternet(Context context) {

        ConnectivityManager connec = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Wi-Fi is checked first, then mobile data. A connection on either one is enough. Only
        // when neither reports connected does this return false, and a null lookup counts as not
        // connected.
        NetworkInfo wifi = connec
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        NetworkInfo mobile = connec
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Check for the first condition
        if (wifi != null && wifi.isConnected()) {
            //have internet connection
            return true;
        }

        // Check for the second condition; devices without mobile data have no such network info
        if (mobile != null && mobile.isConnected()) {
            //have internet connection
            return true;
        } else {
            //don't have internet connection
            return false;
        }
    }
}
