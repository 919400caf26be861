/*
 * A rate-the-app prompt with three choices, each of which dismisses the dialog: decline, rate, or
 * be reminded later. The first two store "dontshowagain" as true through the editor passed in,
 * which AppRater checks on every launch. Remind-later lowers the shared launch counter by one and
 * stores it. With a null editor nothing is saved.
 */
package alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import apprate.AppRater;

import com.cat.quantitativeaptitude.R;

public class RateDialog extends Dialog implements OnClickListener {
	private static final String APP_TITLE = "CAT Quantitative Aptitude";
	private static final String APP_PNAME = "com.cat.quantitativeaptitude";
	Button noThanks, rate, remindMe;
	Context mContext;
	Editor editor;

	public RateDialog(Context context, Editor editor) {
		super(context);
		this.mContext = context;
		this.editor = editor;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_rateapp);
		noThanks =(Button) findViewById(R.id.noThaneRateButton);
		rate =(Button) findViewById(R.id.rateUsButton);
		remindMe =(Button) findViewById(R.id.remindLaterRateButton);
		noThanks.setOnClickListener(this);
		rate.setOnClickListener(this);
		remindMe.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.noThaneRateButton:
			if(editor != null){
				editor.putBoolean("dontshowagain", true);
				editor.commit();
			}
			this.dismiss();
			break;
		case R.id.rateUsButton:
			// Opens the store page for this package through a market: URI, which needs an
			// installed app that handles that scheme.
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
			if(editor != null) editor.putBoolean("dontshowagain", true).commit();
			this.dismiss();
			break;
		case R.id.remindLaterRateButton:
			if(editor != null){
				// AppRater.launch_count is static and shared. For example, a stored count of 6
				// becomes 5 here, and AppRater compares it with 3 on the next launch.
				AppRater.launch_count -= 1;
				editor.putLong("launch_count", AppRater.launch_count);
				editor.commit();
			}
			this.dismiss();
			break;
		}
	}
}
