/*
 * A single-button message dialog whose OK action depends on a tag passed to the constructor. After
 * dismissing, it reopens the login or home screen, stops a pending DownloadData callback, or opens
 * the result screen. text() sets the title and message and must run before the first show, since
 * onCreate copies them into the layout.
 */
package alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cat.quantitativeaptitude.HomeScreen;
import com.cat.quantitativeaptitude.LoginActivity;
import com.cat.quantitativeaptitude.R;

import services.DownloadData;

import test.Result;

import topactivity.KillTopActivity;

public class CustomDialog extends Dialog implements android.view.View.OnClickListener{
	 Context mContext;
	 TextView title,message;

	 Button ok;
	 String strTitle, strMessage,text;
public CustomDialog(Context context,String text) {
	super(context);
	this.mContext=context;
	this.text=text;
}
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.common_custom_dialog);
	title = (TextView) findViewById(R.id.entranzzDialogTitleTextView);
	message = (TextView)findViewById(R.id.entranzzDialogMessagesTextView); 
	ok = (Button) findViewById(R.id.entranzzDialoOkButton);
	ok.setOnClickListener(this);
	 title.setText(strTitle);
	 message.setText(strMessage);
}

@Override
public void onClick(View v) {
	switch(v.getId()){
	case R.id.entranzzDialoOkButton:
		dismiss();
		// Tags "register" and "forgot" lead to the login screen, and "changePassword" and
		// "inValidUser" lead to the home screen. "finishTest" and any tag not listed here only
		// dismiss.
		if(text.equals("register")||text.equals("forgot")){
			KillTopActivity.open(mContext, LoginActivity.class);
			
		}else if(text.equals("changePassword")||text.equals("inValidUser")){
			KillTopActivity.open(mContext, HomeScreen.class);
		}else if(text.equals("downloadDataHandler")){
			// Removes the queued DownloadData.myRunnable from its shared handler so it does not
			// run later.
			DownloadData.mainHandler.removeCallbacks(DownloadData.myRunnable);

		}else if(text.equals("test")){
			Intent result = new Intent(mContext,Result.class);
			mContext.startActivity(result);
		}else if(text.equals("finishTest")){
			dismiss();
		}
		break;
		default:
			dismiss();
			break;
	}

}
/**
 * this method set title and detail in custom dialog.
 * @param title
 * @param message
 */
public void text(String title, String message) {
	this.strTitle =title;
    this.strMessage = message;
}
}
