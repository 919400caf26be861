/*
 * A dialog of three difficulty checkboxes whose Next link turns the checked boxes into a
 * comma-separated level string kept in a static field. It then starts a Synchronize task tagged
 * "chapters" on the question-count endpoint and closes.
 */
package alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.cat.quantitativeaptitude.R;

import services.Synchronize;

public class ChooseDifficultyDialog extends Dialog implements OnClickListener {
   Context context;
   TextView title,next;
   CheckBox easy,medium,hard;
   /**
    * Static, so it outlives the dialog and holds the last confirmed selection.
    */
   public static String level;
	public ChooseDifficultyDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		easy = (CheckBox) findViewById(R.id.difficultyDilaogEasyCheckBox);
		medium = (CheckBox) findViewById(R.id.difficultyDilaogMediumCheckBox);
		hard = (CheckBox) findViewById(R.id.difficultyDilaogAdvancedCheckBox);
		next = (TextView) findViewById(R.id.difficultyDilaogNexttextView);
		next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The string is rebuilt from scratch on each click: with easy and hard checked it becomes
		// "1,3,", and the trailing comma is cut below to give "1,3".
		level = new String();
		if(easy.isChecked()){
			level+="1";
			level+=",";
		}
		if(medium.isChecked()){
			level+="2";
			level+=",";
		}
		if(hard.isChecked()){
			level+="3";
			level+=",";
		}
		// With no box checked the toast is shown, the dialog stays open and level is left empty.
		if(level.length()==0){
			Toast.makeText(context, "Select at least one difficulty", Toast.LENGTH_LONG).show();
		}else{
			int length =level.length();
			level =level.substring(0, length-1);
			Synchronize synchronize = new Synchronize(context, "chapters");
			String getQuesCountUrl = "http://www.quizservice.example/api/get_ques_count";
			synchronize.execute(getQuesCountUrl);
			dismiss();
		}
	}
	
}
