/*
 * A two-button confirmation dialog: text() stores a title, message and decision key, onCreate
 * copies the title and message into the inflated layout, and OK runs the action named by the
 * decision before dismissing. Cancel only dismisses. Because onCreate reads the stored strings,
 * text() must be called before the dialog is first shown.
 */
package alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cat.quantitativeaptitude.R;

import services.Synchronize;

public class AlertDialog extends Dialog implements
		android.view.View.OnClickListener {
	Context mContext;
	TextView title, message;
	Button cancel, ok;
	String strTitle, strMessage, strDecision;

	public AlertDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alert_layout);
		title = (TextView) findViewById(R.id.titletextView1);
		message = (TextView) findViewById(R.id.entranzzTestWarningInfoTextView);
		cancel = (Button) findViewById(R.id.entranzzTestWarningCancelButton);
		ok = (Button) findViewById(R.id.entranzzTestWarningOkButton);
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		title.setText(strTitle);
		message.setText(strMessage);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.entranzzTestWarningCancelButton:
			dismiss();
			break;
		case R.id.entranzzTestWarningOkButton:
			dialogDecision();
			dismiss();
			break;
		}

	}

	/**
	 * The values are only read later: the title and message when the view is built, and the
	 * decision when OK is pressed.
	 */
	public void text(String title, String message, String decision) {
		this.strTitle = title;
		this.strMessage = message;
		this.strDecision = decision;
	}

	// this method identify which method will be called.
	private void dialogDecision() {
		// Only the "addBoard" key starts work, an asynchronous Synchronize task tagged "addBoard"
		// on the add-board endpoint; with any other key, OK behaves like Cancel.
		if (strDecision.equals("addBoard")) {
			Synchronize synchronize = new Synchronize(mContext, "addBoard");
			String add_board_url = "http://www.quizservice.example/api/add_new_board";
			synchronize.execute(add_board_url);
		}
	}
}
