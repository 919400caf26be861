/*
 * Decides at each launch whether to show RateDialog, keeping its state in the "apprater"
 * preferences: a stop flag, a launch count and the first-launch time. The dialog appears once the
 * count is at least 3 and a day has passed since the first launch. It gets this method's editor so
 * it can store the user's choice.
 */
package apprate;

import alertdialog.RateDialog;

import android.content.Context;
import android.content.SharedPreferences;

public class AppRater {

	private final static int DAYS_UNTIL_PROMPT = 1;
	private final static int LAUNCHES_UNTIL_PROMPT = 3;
	private static final String APP_TITLE = "CAT Quantitative Aptitude";
	private static final String APP_PNAME = "com.cat.quantitativeaptitude";
	public static long launch_count = 0;

	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();

		/* Read launch counter */
		launch_count = prefs.getLong("launch_count", 0);
		editor.putLong("launch_count", launch_count);

		/* Get date of first launch */
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		/* Wait at least n days before opening */
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// One day is 24*60*60*1000 = 86,400,000 ms, which is added to the first-launch time.
			if (System.currentTimeMillis() >= date_firstLaunch
					+ (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
			
				RateDialog dialog = new RateDialog(mContext, editor);
				dialog.show();
			}
		}else if(launch_count == 0){
			// On a count of 0 the stored count becomes 6, so later launches already pass the count
			// check.
			editor.putLong("launch_count", 6 );
		}


		editor.commit();
	}
}
