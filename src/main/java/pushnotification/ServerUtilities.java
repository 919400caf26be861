/*
 * Form-encodes the registration id, name and e-mail and sends them in a POST to the push server
 * address that DownloadData.serverUrl returns.
 */
package pushnotification;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import services.DownloadData;

/**
 * Registers this device's push registration id with the quiz server.
 */
public final class ServerUtilities {

    public static void register(Context context, String name, String email, String regId) {
        try {
            // Each value is URL-encoded, so characters such as & or = in a name cannot split or
            // merge the form fields.
            String body = "regId=" + URLEncoder.encode(regId, "UTF-8")
                    + "&name=" + URLEncoder.encode(name, "UTF-8")
                    + "&email=" + URLEncoder.encode(email, "UTF-8");
            HttpURLConnection con = (HttpURLConnection) new URL(
                    DownloadData.serverUrl(context, CommonUtilities.SERVER_URL)).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            OutputStream os = con.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();
            // Only HTTP 200 sets the registered flag. Any other code leaves the flag as it was,
            // and the reply body is never read.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK)
                GCMRegistrar.setRegisteredOnServer(context, true);
            con.disconnect();
        } catch (IOException e) {
            // Not registered: HomeScreen tries again on its next start.
        }
    }
}
