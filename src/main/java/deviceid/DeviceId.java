package deviceid;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

/**
 * Class to get the Device Id or IMEI key
 */
public class DeviceId {

    static TelephonyManager tel;
    /**
     * Fourteen-zero placeholder. Because it is static, a later call without permission returns the
     * last id read rather than this placeholder.
     */
    static String deviceId = "00000000000000";
    /**
     * Lets the activity's permission result callback recognise this request.
     */
    private static final int REQUEST_READ_PHONE_STATE_PERMISSION = 225;

    /**
     * Method to get the Device Id or IMEI key
     * @param con
     * @param activity
     * @return
     */
    public static String id(Context con, Activity activity) {
        // Without READ_PHONE_STATE, the permission request only starts and its answer arrives
        // later. This call still returns the currently stored value.
        Context cont = con;
        //checking permission for greater then api level 23 i.e marsh mellow or higher
        if (ContextCompat.checkSelfPermission(cont,
                Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            tel = (TelephonyManager) cont
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = getDeviceID(tel);
        } else {
            // request user to allow permission for phone state
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_PHONE_STATE_PERMISSION);

        }

        return deviceId;
    }

    /**
     * Method to get the  Device Id  or IMEI key by using telephony manager class
     * @param telephonyManager
     * @return
     */
    static String getDeviceID(TelephonyManager telephonyManager) {

        String id = telephonyManager.getDeviceId();
        // getDeviceId can return null, and then the same zero placeholder is used.
        if (id == null) {
            id = "00000000000000";
        }

        int phoneType = telephonyManager.getPhoneType();

        // Every branch returns the same id, so the phone type does not change the result.
        switch (phoneType) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                return id;

            case TelephonyManager.PHONE_TYPE_GSM:
                return id;

            case TelephonyManager.PHONE_TYPE_NONE:
                return id;

            default:
                return id;
        }
    }
}
