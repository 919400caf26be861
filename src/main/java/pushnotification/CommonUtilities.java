/*
 * Holds the constants the push-notification code shares and sends text to the UI as broadcasts
 * carrying DISPLAY_MESSAGE_ACTION with the text under EXTRA_MESSAGE.
 */
package pushnotification;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {
	
	// server registration url
	public static final String SERVER_URL	=	"http://dev.exam-portal.example/boards/store_register";
	
	// TAG used to display in logs
	static final String TAG	=	"ExamPortal GCM";
	
	// intent filter used to send broadcasts from server , to update ui
	public static final String DISPLAY_MESSAGE_ACTION	=	"com.cat.quantitativeaptitude.DISPLAY_MESSAGE";
	
	// Message to be shown to UI
	public static final String EXTRA_MESSAGE	=	"message";
	
	// GCM sender id
	public static final String SENDER_ID		=	"YOUR_GCM_SENDER_ID";
	
	// notify UI
	public static void displayMessage(Context context,String message){
		Intent intent	=	new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		// The intent names no component, so any receiver registered for DISPLAY_MESSAGE_ACTION
		// gets it.
		context.sendBroadcast(intent);
	}

	
}
