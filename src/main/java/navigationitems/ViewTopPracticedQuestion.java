/*
 * Shows the most practiced questions by turning the static arraylist of SolutionPOJO entries into
 * one HTML page and loading it into a WebView. onCreate sets up the toolbar and the progress
 * dialog, then starts the BackGround task. The task shows the dialog, builds the markup off the
 * main thread, loads it into the WebView and cancels the dialog. Nothing here fills the list, so
 * it must be set before this activity starts. The toolbar home button and the back key both open
 * PracticedByToppers through KillTopActivity.
 */
package navigationitems;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import com.cat.quantitativeaptitude.GoogleAnalyticScreens;
import com.cat.quantitativeaptitude.R;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;

import test.SolutionPOJO;

import topactivity.KillTopActivity;

public class ViewTopPracticedQuestion extends AppCompatActivity {
	
	/**
	 * Read by doInBackground on a worker thread, so it has to be assigned before the activity is
	 * launched; an empty list yields a page with only the style block and the closing rule.
	 */
	public static ArrayList<SolutionPOJO> arraylist           	 		=	null;
	WebView web;
	ProgressDialog pd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.most_practice);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Top Practiced");		
		
		web					=	(WebView)findViewById(R.id.mostPracticeWebView);
		// Created before the task starts because onPreExecute shows this same dialog.
		pd					=	new ProgressDialog(this);	
		new BackGround().execute();		
		
		GoogleAnalyticScreens.googleAnalytic(ViewTopPracticedQuestion.this, "Top-Practiced Question");
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue;
		switch (item.getItemId()){
		case android.R.id.home:
			KillTopActivity.open(ViewTopPracticedQuestion.this,PracticedByToppers.class);
			returnValue = true;
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
		}
		return returnValue;
	}
	
	@Override
	public void onBackPressed() {
		// super finishes this activity first, then PracticedByToppers is opened, the same target
		// the home button uses.
		super.onBackPressed();
		KillTopActivity.open(ViewTopPracticedQuestion.this,PracticedByToppers.class);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop so analytics sees each visible span of this
		// screen.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
	   super.onStop();
	   GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	/**
	 * Of the generic types only the String result is used; execute is called with no arguments, so
	 * params is empty.
	 */
	class BackGround extends AsyncTask<String, Void, String>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd.show();
			// Touches outside the dialog do not dismiss it, so it stays up until onPostExecute
			// cancels it.
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage("Loading...");
		}

		@Override
		protected String doInBackground(String... params) {  
			// Floated divs with percentage widths lay out each entry: full-width rows for the
			// number and the question, then a 20% label cell beside a 70% option cell.
			String data					=	"<style type=\"text/css\">" +
					"div{float: left}.maindiv{width:100%;padding:0 0 10px}.quesnum{width:100%}" +
					".quesdiv{width:100%}.yourans{width:20%}.servans{width:70%}.ansimg{width:10%}" +
					".topbar{border-width:0 0 1px 0;border-style:solid;border-color:#000}</style>";
			for(int i=0;i<arraylist.size();i++){
				// Values are concatenated without escaping, so any markup inside the question or
				// option text renders as HTML.
				data				=	data+"<div class=\"maindiv topbar\">" +
						"<div class=\"quesnum\">"+arraylist.get(i).getSkippedCount()+"</div>" +
						"<div class=\"quesdiv\">"+arraylist.get(i).getTopPracticeQuestion()+"</div>" +
						"<div class=\"maindiv\"></div>";
				data				=	data+"<div class=\"yourans\"> Answer </div>" +
						"<div class=\"servans\">"+arraylist.get(i).getTopPracticeOption()+"</div>";
				data				=	data+"</div>";
			}
			data					=	data+"<div style='background:#000;height:1px;width:100%'></div>";
			return data;     		
		}
		
		@SuppressLint("SetJavaScriptEnabled")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);			
			try{web.getSettings().setLoadsImagesAutomatically(true);
			web.getSettings().setJavaScriptEnabled(true);
			// The app's asset folder is the base, so relative image or script references in the
			// text resolve against bundled assets; JavaScript and automatic image loading are
			// switched on just before.
			web.loadDataWithBaseURL("file:///android_asset/", result, "text/html", "utf-8", null);
			pd.cancel();
			}catch(Exception e){}
		}
	}	
}
