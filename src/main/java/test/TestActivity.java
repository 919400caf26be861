/*
 * Runs a timed multiple-choice test: proResult loads every question from the questionAndOptions
 * table of temp.db into a shared static list, and both the question grid and the question screen
 * read that list, with each question drawn into freshly created WebViews. Moving through the grid,
 * the previous and next buttons or mark for review changes mPosition, updates the question's grid
 * image state and restores its highlighted answer from answerMaps, which maps each position to a
 * chosen option from 1 to 5 or to -1. A CountDownTimer counts the whole test down from updateTime,
 * while a java.util.Timer adds one second per tick to the current question's entry in
 * GlobalDeclaration.hashTimeUpCount. The test ends through the finish dialog or when time runs
 * out, and either way runs CalculateResult. CalculateResult scores every position against
 * questionAndCorrectOptions, fills the solution lists, chart counters and summary map, and then
 * opens Result.
 */
package test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import chart.MultipleChartsMainTab;

import com.cat.quantitativeaptitude.GoogleAnalyticScreens;
import com.cat.quantitativeaptitude.Instructions;
import com.cat.quantitativeaptitude.LiveTestSchedule;
import com.cat.quantitativeaptitude.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

import oblenex.GlobalDeclaration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import slidinglayer.SlidingLayer;

public class TestActivity extends Activity implements OnClickListener {

	/**
	 * The questions in grid order; position i holds the question that proResult numbered i + 1. It
	 * is static, so it is replaced whenever onCreate runs again.
	 */
	public static   ArrayList<QuestionBEAN> arrayList;
	/**
	 * Per-question second ticker; a new Timer replaces it each time the shown question changes,
	 * and onPause and CalculateResult cancel it.
	 */
	public static Timer countUpTime;
	/**
	 * Milliseconds left on the test countdown. It is read as the starting length whenever a
	 * StartTime is built and overwritten on every tick, so onResume can restart from the remaining
	 * time.
	 */
	public static long updateTime = 0;
	/**
	 * Full test length in milliseconds, read only to work out the minutes spent when results are
	 * computed.
	 */
	public static long totalTime = 0;
	static final int MIN_DISTANCE = 100;
	/**
	 * Parallel arrays filled per question by questionAndOptions and setAnswer: index 0 is option
	 * A, 1 is B and so on.
	 */
	ImageButton btn[];
	LinearLayout lLayout[];
	String arrayOption[];
	/**
	 * Grid position to selected option number 1 to 5; every position starts at -1, which result()
	 * treats as skipped.
	 */
	HashMap<Integer, Integer> answerMaps;
	private AdView mAdView;
	/**
	 * Result counters, reset in onCreate and filled by result(): negativeMark drops by one per
	 * wrong answer, positiveMark rises by three per right one, and notAnswered counts skipped
	 * positions.
	 */
	public static int negativeMark = 0;
	public static int positiveMark = 0;
	public static int notAnswered = 0;
	/**
	 * Set to the number of positions in answerMaps when the test ends by button, back key or
	 * timeout.
	 */
	public static int questionCount = 0;
	public static String testName="";
	long interval=1000;
	grid_adapter adapter;
	WebView wbQuestion;
	WebView wbOption1;
	WebView wbOption2;
	WebView wbOption3;
	WebView wbOption4;
	WebView wbOption5;
	WebView[] optionWebView;
	SQLiteDatabase database;
	Cursor cursor;
	/**
	 * Seconds counted so far for the question at timeUpPosition; loaded from hashTimeUpCount when
	 * a ticker starts and written back on each tick.
	 */
	int timeIncreasePerSec = 0;
	/**
	 * Grid position whose time is being counted; each tick compares it with the position its
	 * ticker was started for.
	 */
	int timeUpPosition = 0;
	/**
	 * 0 until oneTimeExecute has created the first Timer, then 1.
	 */
	int oneTime = 0;
	/**
	 * Chapter ids searched by topics() to attribute correct answers; it must be set before results
	 * are computed.
	 */
	public static String[] chapterIdArray;

	/**
	 * Becomes "onPause" once the activity has paused, which tells onResume to rebuild the
	 * countdown.
	 */
	String activityMode = "onCreate";

	/**
	 * The question most recently acted on; navigation and answering point it at
	 * arrayList.get(mPosition), and mark for review reads its grid image.
	 */
	QuestionBEAN temp;
	GridView gv;
	Button prev;
	Button next;
	Button markForReview;
	Button finishTest;
	TextView questionNumberText;
	ImageButton viewPalette;
	LinearLayout optionAlayout;
	LinearLayout optionBlayout;
	LinearLayout optionClayout;
	LinearLayout optionDlayout;
	LinearLayout optionElayout;
	LinearLayout questionLayout;
	ImageButton optionA;
	ImageButton optionB;
	ImageButton optionC;
	ImageButton optionD;
	ImageButton optionE;
	/**
	 * Grid position of the question on screen; next and previous move it by one, and onItemClick
	 * sets it directly.
	 */
	int mPosition;
	String itemName;
	/**
	 * Reset to an empty list on each start; static so other screens can read it.
	 */
	public static ArrayList<SolutionPOJO> viewSolutionList;
	TextView totalTimeText;
	String getDBOption;
	String getDBQuestion;
	String dbOption;

	public static StartTime starttimer;
	
	RelativeLayout relativeLayout;

	SlidingLayer mSlidingLayer;

	/**
	 * Initialize top views
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_test);

		/**
		 * Initialize all views
		 */
		gv= (GridView) findViewById(R.id.entranzzTestQuestionGridView);
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeGrid);
		prev = (Button) findViewById(R.id.entranzzTestQuestionPreviousButton);
		next = (Button) findViewById(R.id.entranzzTestQuestionNextButton);
		questionNumberText = (TextView) findViewById(R.id.entranzzTestQuestionNumberTextView);
		viewPalette=(ImageButton) findViewById(R.id.questionPalleteImageButton);

		markForReview = (Button) findViewById(R.id.entranzzTestQuestionMarkForReviewButton);
		finishTest = (Button) findViewById(R.id.entranzzTestQuestionFinishButton);

		totalTimeText = (TextView) findViewById(R.id.entranzzTestTotalTimingTextView);
		mAdView =(AdView) findViewById(R.id.test_adView1);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest1);
		optionA = (ImageButton) findViewById(R.id.optionAButton);
		optionB = (ImageButton) findViewById(R.id.optionBButton);
		optionC = (ImageButton) findViewById(R.id.optionCButton);
		optionD = (ImageButton) findViewById(R.id.optionDButton);
		optionE = (ImageButton) findViewById(R.id.optionEButton);
		// The option buttons only show state; taps are taken by the option layouts and by the
		// option WebViews through listenerTouch.
		optionA.setClickable(false);
		optionB.setClickable(false);
		optionC.setClickable(false);
		optionD.setClickable(false);
		optionE.setClickable(false);
		questionLayout = (LinearLayout) findViewById(R.id.questionWebViewLayout);
		optionAlayout = (LinearLayout) findViewById(R.id.optionALayout);
		optionBlayout = (LinearLayout) findViewById(R.id.optionBLayout);
		optionClayout = (LinearLayout) findViewById(R.id.optionCLayout);
		optionDlayout = (LinearLayout) findViewById(R.id.optionDLayout);
		optionElayout = (LinearLayout) findViewById(R.id.optionELayout);
		// These counters are static and outlive an earlier test in the same process, so they are
		// cleared before scoring can start again.
		notAnswered = 0;
		negativeMark = 0;
		positiveMark = 0;
		questionCount = 0;

		/**
		 * Setting the click listener
		 */
		prev.setOnClickListener(this);
		next.setOnClickListener(this);
		markForReview.setOnClickListener(this);
		finishTest.setOnClickListener(this);
		optionAlayout.setOnClickListener(this);
		optionBlayout.setOnClickListener(this);
		optionClayout.setOnClickListener(this);
		optionDlayout.setOnClickListener(this);
		optionElayout.setOnClickListener(this);
		
		
		
		/**
		 * sliding layer
		 */
		viewPalette.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// mSlidingLayer is read here only when the icon is tapped, which happens after it
				// is assigned below. If the palette is already open the tap only swaps the icon;
				// otherwise it slides the palette open.
				if( mSlidingLayer.isOpened()){
					
					viewPalette.setImageResource(R.drawable.pointing_hand);
				}else{
					
					mSlidingLayer.openLayer(true);
					
				}
				
				
				
				
			}
		});

		// Hides all five option rows and buttons so that questionAndOptions reveals only the ones
		// the first question uses.
		viewGone();

		// find views
		mSlidingLayer = (SlidingLayer) findViewById(R.id.entranzzSlidingLayer1);

		// setup preferences
		ViewGroup.LayoutParams rlp = mSlidingLayer.getLayoutParams();
		// setChangeStateOnTap(false) keeps taps on the layer from toggling it, so the palette
		// opens through the icon and closes when a question is picked or back is pressed.
		mSlidingLayer.setStickTo(SlidingLayer.STICK_TO_RIGHT);
		mSlidingLayer.onTouchEvent(null);
		mSlidingLayer.setOffsetDistanceRes(R.dimen.offset_distance);
		mSlidingLayer.setChangeStateOnTap(false);

		mSlidingLayer.setLayoutParams(rlp);
	
		rlp.width=ViewGroup.LayoutParams.MATCH_PARENT;
		mSlidingLayer.setShadowSizeRes(R.dimen.shadow_size);
		mSlidingLayer.setShadowDrawable(R.drawable.sidebar_shadow);
		defaultButtonColor();
		/**
		 * Initialize array list and all classes
		 */
		temp = new QuestionBEAN();
		answerMaps = new HashMap<Integer,Integer>();
		viewSolutionList=new ArrayList<SolutionPOJO>();
		ViewSolutionsFragment.correctArraylist = new ArrayList<SolutionPOJO>();
		ViewSolutionsFragment.skippedArraylist = new ArrayList<SolutionPOJO>();
		questionNumberText.setText("1");
		/**
		 * Set the grid view data based on results
		 */
		arrayList = proResult();
		// The adapter works on the same list, so setGridImage changes followed by
		// notifyDataSetChanged repaint the grid cells.
		adapter = new grid_adapter(this,arrayList );
		gv.setAdapter(adapter);
		
		gv.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

		            // Keep the sliding layer from intercepting grid touches.
		            mSlidingLayer.requestDisallowInterceptTouchEvent(true);
		        }
				return false;
				
			}
		});
		// Seeds every position with -1 so getAnswers always finds a key, and result() sees
		// unvisited or unanswered questions as skipped.
		for(int i=0;i<arrayList.size();i++){
			int notAnswerAndNotVisit=-1;
			answerMaps.put(i, notAnswerAndNotVisit);
		}
		
		/**
		 * Set the default view for first question
		 */
		gv.setSelection(0);
		// The first question is on screen at once, so it moves from not_visit to not_answer before
		// the grid draws; this needs at least one question row in temp.db.
		QuestionBEAN pack = arrayList.get(0);
		pack.setGridImage(R.drawable.not_answer);
		pack.setNumberText("1");
		questionAndOptions(0);
		
		
		/**
		 * Starting the time
		 */
		starttimer = new StartTime(updateTime,interval);
		// Starts the test countdown from updateTime and the ticker for position 0, then shows the
		// remaining time before the first tick arrives.
		starttimer.start();
		backgroundTimeUpCount();
		convertIntoHours(updateTime);

		// Track the screen
		GoogleAnalyticScreens.googleAnalytic(this,"Test Screen");
	}
	/**
	 * Fetch all question and options from temp.db database
	 * @return array list of questionBEAN
	 */
	private ArrayList<QuestionBEAN> proResult() {

		// Builds one QuestionBEAN per row of questionAndOptions in cursor order, reading column 1
		// as the question and columns 2 to 6 as options one to five; k numbers them from 1 for
		// both the grid label and the id.
		ArrayList<QuestionBEAN> array = new ArrayList<QuestionBEAN>();

		int k = 1;

		SQLiteDatabase db = openOrCreateDatabase("temp.db",
				MODE_PRIVATE, null);
		Cursor cursor = db.rawQuery("SELECT * FROM questionAndOptions", null);
		// An empty table yields an empty list.
		if (cursor.getCount() == 0){}
		else{
			while (cursor.moveToNext()) {

				String getQuesText = cursor.getString(1);
				String getOp1 = cursor.getString(2);
				String getOp2 = cursor.getString(3);
				String getOp3 = cursor.getString(4);
				String getOp4 = cursor.getString(5);
				String getOp5 = cursor.getString(6);
				getDBQuestion = new String();
				getDBOption = new String();

				QuestionBEAN pack = new QuestionBEAN();
				pack.setGridImage(R.drawable.not_visit);
				pack.setNumberText(String.valueOf(k));
				pack.setId(String.valueOf(k).toString());

				if(null!=getQuesText){
					
					getDBQuestion = getQuesText;
					pack.setQuestion(getDBQuestion.trim());
				}
				// Options are copied only up to the highest non-null column, tested from op5 down.
				// With op4 set and op5 null, op1 to op4 are copied, and a null op3 under a set op4
				// is copied as null. A row with only op1 gets no options at all.
				if (getOp5 != null) {
					pack.setOp1(getOp1);
					pack.setOp2(getOp2);
					pack.setOp3(getOp3);
					pack.setOp4(getOp4);
					pack.setOp5(getOp5);
				} else if (getOp4 != null) {
					pack.setOp1(getOp1);
					pack.setOp2(getOp2);
					pack.setOp3(getOp3);
					pack.setOp4(getOp4);
				} else if (getOp3 != null) {
					pack.setOp1(getOp1);
					pack.setOp2(getOp2);
					pack.setOp3(getOp3);
				} else if (getOp2 != null) {
					pack.setOp1(getOp1);
					pack.setOp2(getOp2);
				} else {
					// This only changes a field; the QuestionBEAN keeps no options, so
					// questionAndOptions shows its fallback text for it.
					getDBOption = getDBOption + "Option are not available";
				}

				array.add(pack);
				k++;
			}

		}
		// Both are closed here; later queries reopen temp.db by name.
		cursor.close();
		db.close();
		return array;
	}

	/**
	 * Set the question and options on item click.
	 * @param position
	 */
	public void onItemClick(int position) {

		// viewGone must run before questionAndOptions. It removes the WebViews the fields
		// currently point at, and questionAndOptions then replaces those fields with new views, so
		// the other order would leave the old question stacked in the layouts. The ticker restarts
		// for the new position before the grid state changes.
		viewGone();
		defaultButtonColor();
		mPosition = position;
		timeUpPosition = position;
		questionAndOptions(position);
		backgroundTimeUpCount();

		// -----------item position ------------

		temp =arrayList.get(position); 
		itemName = temp.getNumberText().toString();

		// A first visit turns not_visit into not_answer; answered states get their chosen option
		// highlighted again from answerMaps, and review states keep mark for review clickable.
		int gridImage = temp.getGridImage();
		if (gridImage == R.drawable.not_visit) {
			temp.setGridImage(R.drawable.not_answer);

		} else if (gridImage == R.drawable.answer) {

			setAnswer(position);

		} else if (gridImage == R.drawable.review) {

			markForReview.setClickable(true);
		

		} else if (gridImage == R.drawable.mark_review) {

			markForReview.setClickable(true);
			setAnswer(position);
		}
		adapter.notifyDataSetChanged();
		// Closing without animation returns straight to the question once a grid cell is chosen.
		mSlidingLayer.closeLayer(false);
	}

	/***
	 * Button click listener
	 */
	@Override
	public void onClick(View v) {

		// ------------------------- current grid item pos ----------------------------
			int tempGridPosition = mPosition;
			// Every action below works on the shared current position, and answer taps credit
			// their time to this same position.
			timeUpPosition = mPosition;
			switch (v.getId()) {
			case R.id.entranzzTestQuestionPreviousButton:
				previousQuestion(tempGridPosition);
				break;

				// ----------------------- finish test button --------------------

			case R.id.entranzzTestQuestionFinishButton:
				// Every position was seeded in onCreate, so this equals the number of questions.
				questionCount = answerMaps.size();
				finishTest();
				break;

				// ------------------------------- option layout click ----------------------

			case R.id.optionALayout:
				// The first argument is the option index from 0 (A) to 4 (E); answeredOrNot stores
				// it as 1 to 5.
				buttonAction(0,timeUpPosition,optionA,optionAlayout);
				break;
			case R.id.optionBLayout:
				buttonAction(1,timeUpPosition,optionB,optionBlayout);
				break;
			case R.id.optionCLayout:
				buttonAction(2,timeUpPosition,optionC,optionClayout);
				break;

			case R.id.optionDLayout:
				buttonAction(3,timeUpPosition,optionD,optionDlayout);
				break;

			case R.id.optionELayout:
				buttonAction(4,timeUpPosition,optionE,optionElayout);
				break;

				// ---------------------------- mark for review button --------------------

			case R.id.entranzzTestQuestionMarkForReviewButton:
				// The grid image is read from temp before temp is pointed at the current question.
				// After navigation or answering they are the same question, and 0 covers a temp
				// whose image was never set, such as the fresh QuestionBEAN from onCreate.
				// Unanswered states become review, answer becomes mark_review, and review states
				// stay as they are.
				int tempGridBackground = temp.getGridImage();
				temp = arrayList.get(mPosition);
				
				if (tempGridBackground == 0) {
					temp.setGridImage(R.drawable.review);
				} else {

					markForReview.setClickable(true);
					if (tempGridBackground == R.drawable.not_answer
							|| tempGridBackground == R.drawable.not_visit) {
						temp.setGridImage(R.drawable.review);
						

					} else if (tempGridBackground == R.drawable.answer) {
						temp.setGridImage(R.drawable.mark_review);
						
					}

				}
				
				// Marking also moves on; on the last question nextQuestion only shows its toast.
				nextQuestion(tempGridPosition);
				adapter.notifyDataSetChanged();
				break;
				// ---------------------- on next button click ---------------------

			case R.id.entranzzTestQuestionNextButton:

				nextQuestion(tempGridPosition);
				break;
			}
	}
	/**
	 * onClick on options button
	 * @param optionIndex index of the selected option
	 * @param posUpdate position whose time count is read back
	 * @param button option button to highlight
	 * @param lay option layout
	 */
	private void buttonAction(int optionIndex,int posUpdate, ImageButton button, LinearLayout lay){
		// Clearing every highlight first leaves only the tapped option highlighted. The choice is
		// then stored, and the working second count for the position is reloaded from its stored
		// value.
		defaultButtonColor();
		if(optionIndex==0){
			button.setBackgroundResource(R.drawable.option_a_clicked);
		}
		else if(optionIndex==1){
			button.setBackgroundResource(R.drawable.option_b_clicked);
		}
		else if(optionIndex==2){
			button.setBackgroundResource(R.drawable.option_c_clicked);
		}
		else if(optionIndex==3){
			button.setBackgroundResource(R.drawable.option_d_clicked);
		}
		else if(optionIndex==4){
			button.setBackgroundResource(R.drawable.option_e_clicked);
		}
		answeredOrNot(optionIndex);
		pauseTime(posUpdate);
	}
	
	/**
	 * Jump to next question and update the time staking for the previous question
	 * @param tempGridPosition
	 */
	private void nextQuestion(int tempGridPosition){
		/**
		 * Fetch the next question
		 */
				

				int checkNextPosition = tempGridPosition + 1;
				// The bound check stops at the end of the list. mPosition is incremented below, so
				// it must equal tempGridPosition when this is called, which onClick ensures.
				if (checkNextPosition < arrayList.size()) {
					// Views are cleared before the fields point at the new question's WebViews,
					// for the same reason as in onItemClick.
					viewGone(); // removing views on event
					defaultButtonColor(); // default button color
					timeUpPosition = checkNextPosition;
					backgroundTimeUpCount();


					temp = arrayList.get(++mPosition); // next grid item position = mPosition + 1
					itemName = temp.getNumberText().toString(); // converting grid pos in String for displaying ------
					questionAndOptions(mPosition); // set question and option fetch from db

					// setting number in grids same as question number in GridView 

					// ================================ grid color update data  ===================================//

						int tempGridBackground = temp.getGridImage();
					// Only not_visit changes, to not_answer; answered states re-highlight the
					// stored option, and review states keep mark for review clickable.
					if (tempGridBackground == R.drawable.not_visit) {

						temp.setGridImage(R.drawable.not_answer);

					} else if (tempGridBackground == R.drawable.not_answer) {

						temp.setGridImage(R.drawable.not_answer);

					} else if (tempGridBackground == R.drawable.answer) {

						temp.setGridImage(R.drawable.answer);
						setAnswer(mPosition);

					} else if (tempGridBackground == R.drawable.review) {

						temp.setGridImage(R.drawable.review);
						markForReview.setClickable(true);

					} else if (tempGridBackground == R.drawable.mark_review) {

						temp.setGridImage(R.drawable.mark_review);
						setAnswer(mPosition);
						markForReview.setClickable(true);

					}

					

					// Keeps the current cell visible in the grid.
					gv.smoothScrollToPosition(mPosition);
					temp.setNumberText(itemName);
					adapter.notifyDataSetChanged();
				} else {

					// At the last position nothing changes except this toast.
					Toast.makeText(getApplicationContext(), "Last question",
							Toast.LENGTH_SHORT).show();
				}
	}
	
	/**
	 * Jump to previous question and update the time staking for the previous question
	 * @param tempGridPosition
	 */
	private void previousQuestion(int tempGridPosition){
		/**
		 * Fetch the question from arry list and set in respective view
		 */
		int checkPrevPosition = tempGridPosition - 1;
					// Steps back one question the same way nextQuestion steps forward; mPosition
					// is decremented below, so it must equal tempGridPosition. A result below 0
					// means the first question is shown, and only a toast appears.
					if (checkPrevPosition >= 0) {

						viewGone();

						defaultButtonColor();

						timeUpPosition = checkPrevPosition;
						backgroundTimeUpCount();

						temp = arrayList.get(--mPosition);
						itemName = temp.getNumberText().toString();
						questionAndOptions(mPosition); // set question and option

						// ================================ grid color update data  ===================================//

							int tempGridBackground = temp.getGridImage();
						if (tempGridBackground == R.drawable.not_visit) {

							temp.setGridImage(R.drawable.not_answer);


						} else if (tempGridBackground == R.drawable.not_answer) {

							temp.setGridImage(R.drawable.not_answer);

						} else if (tempGridBackground == R.drawable.answer) {

							temp.setGridImage(R.drawable.answer);

							setAnswer(mPosition);

						} else if (tempGridBackground == R.drawable.review) {

							temp.setGridImage(R.drawable.review);
							markForReview.setClickable(true);

						} else if (tempGridBackground == R.drawable.mark_review) {

							temp.setGridImage(R.drawable.mark_review);
							setAnswer(mPosition);
							markForReview.setClickable(true);

						}

						gv.smoothScrollToPosition(mPosition);
						temp.setNumberText(itemName);
						adapter.notifyDataSetChanged();
					} else {

						Toast.makeText(getApplicationContext(),
								"First question", Toast.LENGTH_SHORT).show();
					}

	}

	/**
	 * Fetching the question from arraylist and setting view
	 * @param pos
	 */
	private void questionAndOptions(int pos) {

		
		// This local temp hides the field, so showing a question does not change which question
		// the field points at.
		QuestionBEAN temp = arrayList.get(pos); // object of grid item

	
		String tempQuestionTxt = temp.getQuestion();
		String tempOptionTxt1 = temp.getOp1();
		String tempOptionTxt2 = temp.getOp2();
		String tempOptionTxt3 = temp.getOp3();
		String tempOptionTxt4 = temp.getOp4();
		String tempOptionTxt5 = temp.getOp5();

		questionNumberText.setText(temp.getNumberText().toString());


		// Six new WebViews are made on every call; viewGone removes the previous ones through
		// these same fields, which is why it has to run first.
		wbQuestion = new WebView(TestActivity.this);
		wbOption1 = new WebView(TestActivity.this);
		wbOption2 = new WebView(TestActivity.this);
		wbOption3 = new WebView(TestActivity.this);
		wbOption4 = new WebView(TestActivity.this);
		wbOption5 = new WebView(TestActivity.this);

		// The question and each option are wrapped in the same full-width div with bottom padding
		// and loaded as UTF-8 HTML text.
		String css = "<style type=\"text/css\">"
				+ "div{float: left}" 
				+ ".maindiv{width:100%;padding:0 0 10px}"
				+ ".quesdiv{width:100%}"
				+ "</style>";

		String strQuestion = css + "<div class=\"maindiv topbar\"><div class=\"quesdiv\">"+tempQuestionTxt+"</div></div>";
		
		webview(wbQuestion);
		wbQuestion.loadData(strQuestion, "text/html", "UTF-8");
		questionLayout.addView(wbQuestion, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// The option count is chosen by the highest non-null option, matching how proResult filled
		// them; each array passed on starts with option A's WebView, button, layout and text.
		if (tempOptionTxt5 != null) { // for 5 options

			optionWebView = new WebView[] { wbOption1, wbOption2, wbOption3,
					wbOption4, wbOption5 };
			btn = new ImageButton[] { optionA, optionB, optionC, optionD,
					optionE };
			lLayout = new LinearLayout[] { optionAlayout, optionBlayout,
					optionClayout, optionDlayout, optionElayout };
			arrayOption = new String[] { tempOptionTxt1, tempOptionTxt2,
					tempOptionTxt3, tempOptionTxt4, tempOptionTxt5 };
			viewHandler(optionWebView, btn, lLayout, arrayOption);

			
		} else if (tempOptionTxt4 != null) { // for 4 options

			optionWebView = new WebView[] { wbOption1, wbOption2, wbOption3,
					wbOption4 };
			btn = new ImageButton[] { optionA, optionB, optionC, optionD };
			lLayout = new LinearLayout[] { optionAlayout, optionBlayout,
					optionClayout, optionDlayout };
			arrayOption = new String[] { tempOptionTxt1, tempOptionTxt2,
					tempOptionTxt3, tempOptionTxt4 };
			viewHandler(optionWebView, btn, lLayout, arrayOption);

			
		} else if (tempOptionTxt3 != null) { // for 3 options

			optionWebView = new WebView[] { wbOption1, wbOption2, wbOption3 };
			btn = new ImageButton[] { optionA, optionB, optionC };
			lLayout = new LinearLayout[] { optionAlayout, optionBlayout,
					optionClayout };
			arrayOption = new String[] { tempOptionTxt1, tempOptionTxt2,
					tempOptionTxt3 };
			viewHandler(optionWebView, btn, lLayout, arrayOption);

			
		} else if (tempOptionTxt2 != null) { // for 2 options

			optionWebView = new WebView[] { wbOption1, wbOption2 };
			btn = new ImageButton[] { optionA, optionB };
			lLayout = new LinearLayout[] { optionAlayout, optionBlayout };

			arrayOption = new String[] { tempOptionTxt1, tempOptionTxt2 };
			viewHandler(optionWebView, btn, lLayout, arrayOption);

		} else {

			
			// With fewer than two options only row A is shown, holding a notice; its WebView gets
			// no id, touch listener or settings from webview().
			wbOption1.loadData("Option are not available",
					"text/html", "UTF-8");
			optionAlayout.addView(wbOption1,
					new LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));
			optionAlayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * View ids given to option WebViews by index, so listenerTouch can tell which option was
	 * touched: ids[0] belongs to option A.
	 */
	int[] ids = new int[] { R.id.option1, R.id.option2, R.id.option3,
			R.id.option4, R.id.option5 };

	@SuppressLint("SetJavaScriptEnabled")
	private void webview(WebView wv) {
		// Enables JavaScript and image loading; the transparent background lets the row layout
		// show through.
		wv.setClickable(true);
		wv.setBackgroundColor(Color.TRANSPARENT);
		wv.getSettings().setLoadsImagesAutomatically(true);
		wv.getSettings().setJavaScriptEnabled(true);
	}

	/**
	 * Fetching the loop for each question and inserting each question in view
	 * @param wv
	 * @param btn
	 * @param linearLayout
	 * @param arrayOption
	 */
	private void viewHandler(WebView[] wv, ImageButton[] btn,
			LinearLayout[] linearLayout, String[] arrayOption) {

		// count walks the four arrays together, so the layout and text arrays must be at least as
		// long as the WebView array and in the same order. Each WebView gets its id and touch
		// listener, is added to its row, then loads its HTML. Exceptions are swallowed, so a
		// failure leaves the rows already set up in place.
		try {
			int count = 0;

			for (WebView web : wv) {
				web.setId(ids[count]);
				web.setOnTouchListener(listenerTouch);
				webview(web); 
				linearLayout[count].addView(web);

				String css = "<style type=\"text/css\">"
						+ "div{float: left}"
						+ ".maindiv{width:100%;padding:0 0 10px}"
						+ ".quesdiv{width:100%}" + "</style>";

				// ------------------- for options html txt --------------
				String strOption = css
						+ "<div class=\"maindiv topbar\"><div class=\"quesdiv\">"
						+ arrayOption[count] + "</div></div>";

				
				web.loadData(strOption, "text/html", "UTF-8");
				count++;
			}
		} catch (Exception e) {
		}
		// ------------------ setting the visibility of layout for all button
		// -------------------------
		try {
			// Only the buttons and rows for the options present are made visible; the rest stay
			// hidden from viewGone.
			for (ImageButton button : btn) {
				button.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}

		try {
			for (LinearLayout layout : linearLayout) {
				layout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Set answer on the basis of question
	 */
	private void answeredOrNot(int optionIndex) {

		temp = arrayList.get(mPosition);
		int tempGridBackground = temp.getGridImage();
		int tempSelectedOption;

		// Maps index 0 to 4 onto option numbers 1 to 5; any other index counts as 5.
		if (optionIndex == 0) {
			tempSelectedOption = 1;
			
		} else if (optionIndex == 1) {
			tempSelectedOption = 2;
			
		} else if (optionIndex == 2) {
			tempSelectedOption = 3;
			
		} else if (optionIndex == 3) {
			tempSelectedOption = 4;
			
		} else {
			tempSelectedOption = 5;
		}

		// Stores the choice and moves the grid state: not_answer becomes answer, review becomes
		// mark_review, and answer and mark_review stay as they are. Any other state, such as
		// not_visit, stores nothing.
		if (tempGridBackground == R.drawable.not_answer) {
			answerMaps.put(mPosition, tempSelectedOption);
			temp.setGridImage(R.drawable.answer);

		} else if (tempGridBackground == R.drawable.answer) {
			answerMaps.put(mPosition, tempSelectedOption);
			temp.setGridImage(R.drawable.answer);

		} else if (tempGridBackground == R.drawable.review) {
			answerMaps.put(mPosition, tempSelectedOption);
			temp.setGridImage(R.drawable.mark_review);

		} else if (tempGridBackground == R.drawable.mark_review) {

			answerMaps.put(mPosition, tempSelectedOption);
			temp.setGridImage(R.drawable.mark_review);

		} 
		adapter.notifyDataSetChanged();
	}

	/**
	 * Get the selected option of a question
	 */
	private Integer getAnswers(int pos) {
		// Every position has an entry from onCreate, so positions inside the list return 1 to 5 or
		// -1.
		int getAnswered = answerMaps.get(pos);
		return getAnswered;

	}

	/**
	 * Set Answers on the basis of answer hashmap
	 */
	private void setAnswer(int pos) {

		// -1 matches no branch, so an unanswered question keeps the default look set by
		// defaultButtonColor.
		int answer = getAnswers(pos);

		btn = new ImageButton[] { optionA, optionB, optionC, optionD, optionE };
		lLayout = new LinearLayout[] { optionAlayout, optionBlayout,
				optionClayout, optionDlayout, optionElayout };
		

		if (answer == 1) {
			btn[0].setBackgroundResource(R.drawable.option_a_clicked);
			
		} else if (answer == 2) {
			btn[1].setBackgroundResource(R.drawable.option_b_clicked);
			
		} else if (answer == 3) {
			btn[2].setBackgroundResource(R.drawable.option_c_clicked);
			
		} else if (answer == 4) {
			btn[3].setBackgroundResource(R.drawable.option_d_clicked);
			
		} else if (answer == 5) {
			btn[4].setBackgroundResource(R.drawable.option_e_clicked);
			
		}
			}

	@Override
	public void onBackPressed() {
		// Back leads to the same confirmation as the finish button instead of leaving the test.
		questionCount = answerMaps.size();
		finishTest();

	}
	/**
	 * On finish button
	 */
	public void finishTest() {
		// Cancel closes the dialog and the test goes on; OK ends it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);
		builder.setTitle("Finish Test");
		builder.setMessage("Do you really want to finish the test?");
		// add the buttons
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// In live-test mode the paper is recorded in scheduleTestStatus with status "1"
				// before results are computed.
				if(Instructions.backToClass.equals("liveTest")){
					SQLiteDatabase database = openOrCreateDatabase("temp.db",
							MODE_PRIVATE, null);
					ContentValues cg = new ContentValues();
					cg.put("paperId", LiveTestSchedule.question_paper_id);
					cg.put("status", "1");
					database.insert("scheduleTestStatus", null, cg);
					database.close();
				}
				endTest();
			}
		});

		builder.setNegativeButton("Cancel", null);

		// create and show the alert dialog
		builder.show();
	}
	/**
	 * Select an option when its web view is tapped
	 */
	private OnTouchListener listenerTouch = new OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// ACTION_UP on an option WebView selects that option by its id. Returning false lets
			// the WebView still handle the touch, for example for scrolling.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				int id=view.getId();
				
				switch(id)
				{
				case R.id.option1:
					buttonAction(0,timeUpPosition,optionA,optionAlayout);
					break;
				case R.id.option2:
					buttonAction(1,timeUpPosition,optionB,optionBlayout);
					break;
				case R.id.option3:
					buttonAction(2,timeUpPosition,optionC,optionClayout);
					break;
				case R.id.option4:
					buttonAction(3,timeUpPosition,optionD,optionDlayout);
					break;
				case R.id.option5:
					buttonAction(4,timeUpPosition,optionE,optionElayout);
					break;
				}
				
			}
			return false;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open palette and consumes the key; otherwise the default handling
		// runs, which for back ends in onBackPressed.
		boolean res = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			if (mSlidingLayer.isOpened()) {
				mSlidingLayer.closeLayer(false);
				res = true;
			} else {
				res = super.onKeyDown(keyCode, event);
			}
		}
		break;
		default: {
			res = super.onKeyDown(keyCode, event);
		}
		}

		return res;
	}

	/**
	 * Sliding facilities
	 */
	public void setupShadow(boolean enableShadow) { // set up shadow..
		// Turns the palette shadow on from resources, or off with size 0 and no drawable.
		if (enableShadow) {
			mSlidingLayer.setShadowSizeRes(R.dimen.shadow_size);
			mSlidingLayer.setShadowDrawable(R.drawable.sidebar_shadow);
		} else {
			mSlidingLayer.setShadowSize(0);
			mSlidingLayer.setShadowDrawable(null);
		}
	}

	public void setupLayerOffset(boolean animatedOffset) { // set up the layer offset.
		// The offset is the dimension resource when animatedOffset is true, otherwise 0.
		int offsetDistance = 0;
		if (animatedOffset) {
			offsetDistance = getResources().getDimensionPixelOffset(
					R.dimen.offset_distance);
		}
		mSlidingLayer.setOffsetDistance(offsetDistance); 
	}

	public void setupPreviewMode(boolean enablePreviewMode) { // setp the preview mode.
		// Passes the preview dimension when enabled and -1 otherwise.
		int previewOffsetDistance = -1;
		if (enablePreviewMode) {
			previewOffsetDistance = getResources().getDimensionPixelOffset(
					R.dimen.preview_offset_distance);
		}
		mSlidingLayer.setPreviewOffsetDistance(previewOffsetDistance);

	}
	
	/**
	 * Convert timer into hours
	 * @param time
	 */
	private void convertIntoHours(long time) {
		
		// Each field is the remainder after the larger unit: 3,725,000 ms gives 1 hour, 62 - 60 =
		// 2 minutes and 3725 - 3720 = 5 seconds, shown as 01:02:05.
		String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(time),
			    TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
			    TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
		totalTimeText.setText(hms);
			}

	/**
	 * Calculate the result
	 */
	int correctAnswer = 0;
	/**
	 * Running counts of wrong answers and, with correctAnswer above, right ones; checkDBResult
	 * copies them into GlobalDeclaration.testSummaryMap under keys 1 and 2.
	 */
	int incorrectAnswer = 0;

	private void result() {

		// id is the question row id, one more than the grid position; temp numbers the skipped
		// questions in the order they are found.
		int id = 1;
		int temp = 1;

		// Chart counters are cleared because difficulty() only adds to them.
		MultipleChartsMainTab.easyAnswers = 0;
		MultipleChartsMainTab.mediumAnswers = 0;
		MultipleChartsMainTab.hardAnswers = 0;
		MultipleChartsMainTab.easyQuestion = 0;
		MultipleChartsMainTab.mediumQuestion = 0;
		MultipleChartsMainTab.hardQuestion = 0;

		// Positions are walked from 0 upward, so id stays equal to position + 1. For example,
		// answers {0:2, 1:-1} send row 1 with option 2 to checkDBResult and record row 2 as
		// skipped, labelled Q .1.
		for (int ii = 0; ii < answerMaps.size(); ii++) {

			int selectedOption = answerMaps.get(ii);
			if (selectedOption == 1) {
				
				checkDBResult(id,selectedOption);
				
			} else if (selectedOption == 2) {

				checkDBResult(id,selectedOption);
				
			} else if (selectedOption == 3) {

				checkDBResult(id,selectedOption);
				
			} else if (selectedOption == 4) {

				checkDBResult(id,selectedOption);
				
			} else if (selectedOption == 5) {
				
				checkDBResult(id,selectedOption);
				
			} else {
				// Any other value, which is the -1 seed, marks a skipped question; its texts and
				// correct option text go to skippedArraylist.
				database = openOrCreateDatabase("temp.db",
						MODE_PRIVATE, null);
				String query = "SELECT * FROM questionAndOptions WHERE id="
						+ String.valueOf(id);
				cursor = database.rawQuery(query, null);
				SolutionPOJO pack = new SolutionPOJO();

				if (cursor.getCount() == 0) { // Null condition...
				} else {

					while (cursor.moveToNext()) {
						
						pack.setSkippedQuestion(cursor.getString(1));
						pack.setOptionSkippedText1(cursor.getString(2));
						pack.setOptionSkippedText2(cursor.getString(3));
						pack.setOptionSkippedText3(cursor.getString(4));
						pack.setOptionSkippedText4(cursor.getString(5));
						pack.setOptionSkippedText5(cursor.getString(6));
						pack.setSkippedCount("Q ." + String.valueOf(temp));

					}
					// temp rises only when the row was found, so skipped labels stay consecutive.
					temp++;
				}
				cursor.close();
				
				query = "SELECT option FROM questionAndCorrectOptions WHERE id=" + id;

				// correctOption uses the field database opened above and replaces the query with
				// the correct option's text.
				query = correctOption(query, id);

				pack.setCorrectSkippedTxtAnswer(query);
				ViewSolutionsFragment.skippedArraylist.add(pack);

				database.close();
				notAnswered++;
				// Key 3 of the summary map holds the skipped count.
				GlobalDeclaration.testSummaryMap.put(3, notAnswered);
			}
			id++;
		}
	}
	
	/**
	 * Check the selected option against the correct one and update the result
	 * @param id question id
	 * @param op selected option
	 */
	private void checkDBResult(int id,int op) {

		String diff_level = null;
		String chapter_Id = null;
		String questionTxt = null;
		String optionTxt = null;

		// ---------------------- position of answer------------------------------
		database = openOrCreateDatabase("temp.db",
				MODE_PRIVATE, null);
		// dbOption turns the chosen number into its column name, so option 2 selects column op2
		// next to the question.
		dbOption = dbOption(op);
		String query = "SELECT question, " + dbOption
				+ " FROM questionAndOptions WHERE id=" + String.valueOf(id);

		cursor = database.rawQuery(query, null);
		// ---------------------------------------
		SolutionPOJO pack = new SolutionPOJO();

		if (cursor.getCount() == 0) { // null condition

		} else {

			while (cursor.moveToNext()) {

				questionTxt = cursor.getString(0);
				optionTxt = cursor.getString(1);
				pack.setAttemptQuestion(questionTxt);
				pack.setYourTxtAttemptAnswer(optionTxt);

			}
			// The field cursor is closed before correctOption, which reuses the same field for its
			// own query.
			cursor.close();
		}

		query = "SELECT option FROM questionAndCorrectOptions WHERE id=" + id;

		// Both sides are trimmed before comparing, so only leading or trailing whitespace
		// differences are ignored; the flag is stored as "1" or "0" for the solution list.
		query = correctOption(query, id);
		pack.setCorrectAttemptTxtAnswer(query);

		
		// ---------- for correct answer ------------------------------
		if ( query.trim().equals(optionTxt.trim()) ) {

			pack.setCorrectImage("1");

		} else {
			pack.setCorrectImage("0");

		}

		// Attempted questions are labelled by their order in correctArraylist, so the third
		// attempt is Q .3.
		pack.setAttemptCount("Q ." + String.valueOf(ViewSolutionsFragment.correctArraylist.size() + 1));
		ViewSolutionsFragment.correctArraylist.add(pack);

		query = "SELECT * FROM questionAndCorrectOptions WHERE id=" + id
				+ " And option=" + op;

		// The mark comes from a separate match on id and option number, not from the text
		// comparison above.
		cursor = database.rawQuery(query, null);

		// No matching row means the chosen option was wrong.
		if (cursor.getCount() == 0) { // Null condition...
			negativeMark--;
			incorrectAnswer++;
			GlobalDeclaration.testSummaryMap.put(1, incorrectAnswer);

		} else {

			// Scoring is +3 for a correct option and -1 for a wrong one, kept as two separate
			// counters. For example, 10 correct and 4 wrong leave positiveMark at 30 and
			// negativeMark at -4. Skipped questions change neither.
			positiveMark = positiveMark + 3;
			correctAnswer++;
			GlobalDeclaration.testSummaryMap.put(2, correctAnswer);

			// For a right answer, columns 5 and 6 of the matched row give the difficulty level and
			// chapter id used for the charts.
			while (cursor.moveToNext()) {

				diff_level = cursor.getString(5);
				chapter_Id = cursor.getString(6);
				difficulty(diff_level);
				topics(chapter_Id);

			}
		}
		cursor.close();
		database.close();
	}

	/**
	 * Methods for level 
	 * @param level
	 */
	private void difficulty(String level) {

		// Levels "1", "2" and "3" count as easy, medium and hard; any other string adds nothing.
		if (level.equals("1")) {
			MultipleChartsMainTab.easyAnswers += 1;

		} else if (level.equals("2")) {

			MultipleChartsMainTab.mediumAnswers += 1;

		} else if (level.equals("3")) {
			MultipleChartsMainTab.hardAnswers += 1;

		}
	}

	/**
	 * Chapter id
	 * @param chapter_Id
	 */
	private void topics(String chapter_Id) {

		// firstMatch makes a chapter id that appears more than once in chapterIdArray count only
		// once per answer. The running count lives in GlobalDeclaration.chapterIdMap and is
		// written to the topics table, inserting a row the first time and updating it afterwards.
		boolean firstMatch=true;
		for (String s : chapterIdArray) {
				int count;

				String chapterDB;
				String chapterName;

				count = 0;
				chapterName = new String();
				if (s.equals(chapter_Id)&&firstMatch) {
					firstMatch=false;
					
					try {
						// If the lookup fails, count stays 0 and the first correct answer stores
						// 1; a stored 2 becomes 3.
						count = GlobalDeclaration.chapterIdMap.get(s);
					} catch (Exception e) {
					}

					count = count + 1; // taking count
					chapterName = GlobalDeclaration.chapterTitleMap.get(s);

					GlobalDeclaration.chapterIdMap.put(s, count);

					SQLiteDatabase database = openOrCreateDatabase("temp.db",
							MODE_PRIVATE, null);
					Cursor cursor = database.rawQuery(
							"SELECT * FROM topics WHERE chapterId=?",
							new String[] { s });

					// There is no topics row for the chapter yet, so one is inserted with the
					// chapter title as xVals and the count as yVals; insert failures are ignored.
					if (cursor.getCount() == 0) {

						try {
							SQLiteDatabase db = openOrCreateDatabase("temp.db",
									MODE_PRIVATE, null);
							ContentValues cv = new ContentValues();
							cv.put("xVals", chapterName);
							cv.put("yVals", count);
							cv.put("chapterId", s);
							db.insert("topics", null, cv);
							db.close();

						} catch (Exception e) {

						}

					} else {

						while (cursor.moveToNext()) {

							chapterDB = cursor.getString(1);
							SQLiteDatabase db = openOrCreateDatabase("temp.db",
									MODE_PRIVATE, null);
							ContentValues cv = new ContentValues();
							// Every existing row for the chapter is updated, matched by the
							// chapterId read from column 1.
							String where = "chapterId=" + chapterDB;

							cv.put("yVals", count);
							cv.put("xVals", chapterName);
							db.update("topics", cv, where, null);
							db.close();
						}
					}

					cursor.close();

					database.close();

				}
			}
		}

	/**
	 * Look up the text of the correct option for a question
	 */
	private String correctOption(String query,int id){
		
		// Expects query to select the stored correct option number from questionAndCorrectOptions,
		// and the field database to be open. The number is parsed, mapped to a column and that
		// option's text read, so a stored 3 returns the text of op3. With no matching row, the
		// method returns the query string it was given.
		cursor = database.rawQuery(query, null);

		if (cursor.getCount() == 0) {

		} else {

			while (cursor.moveToNext()) {

				 int correctOp = Integer.parseInt(cursor.getString(0));
				dbOption = dbOption(correctOp);

				query = "SELECT " + dbOption
						+ " From questionAndOptions WHERE id="
						+ String.valueOf(id);
				Cursor cursor2 = database.rawQuery(query, null);
				if (cursor2.getCount() == 0) {
				} else {

					while (cursor2.moveToNext()) {

						query = cursor2.getString(0);
					}
					cursor2.close();

				}

			}
			cursor.close();
			
		}
		return query;
	}
	
	/**
	 * Map a selected option number to its column name
	 * @param option
	 * @return column name of the option
	 */
	private String dbOption(int option){
		
		// Maps 1 to 5 onto op1 to op5 and also stores the result in the dbOption field; any other
		// number returns whatever that field held before.
		if (option == 1) {
			dbOption = "op1";

		} else if (option == 2) {
			dbOption = "op2";

		} else if (option == 3) {
			dbOption = "op3";

		} else if (option == 4) {
			dbOption = "op4";

		} else if (option == 5) {
			dbOption = "op5";

		}
		return dbOption;

	}

	/**
	 * Timer on background
	 */
	private synchronized void backgroundTimeUpCount() {
		
		// oneTimeExecute guarantees countUpTime exists on the first call so cancel() has something
		// to stop. On later calls it cancels the previous question's ticker before a new one
		// starts.
		oneTimeExecute();
		countUpTime.cancel();
		
		try {
			
			// Starting from the stored total makes a revisit continue counting: a question with 12
			// stored seconds reaches 13 on the first tick. If the lookup fails the count starts
			// from 0.
			timeIncreasePerSec = GlobalDeclaration.hashTimeUpCount.get(timeUpPosition);
		} catch (Exception e) {
			
			timeIncreasePerSec = 0;
		}
		countUpTime = new Timer();
		// The ticker remembers the position it was started for, so it can check it against
		// timeUpPosition.
		final int position = timeUpPosition;
		// The delay is 0, so the first tick runs at once, and every visit adds at least one second
		// to the question. Ticks run on the Timer's own thread under this activity's lock; a tick
		// of a ticker already replaced for another question charges nothing.
		countUpTime.schedule(new TimerTask() {

			@Override
			public void run() {

				synchronized (TestActivity.this) {
					if (position == timeUpPosition) {
						timeIncreasePerSec++;
						timeStore();
					}
				}

			}

		}, 0, 1000);
	}

	private void timeStore() {

		// Saves under timeUpPosition, which the tick has just checked against its own position
		// while holding the lock.
		GlobalDeclaration.hashTimeUpCount.put(timeUpPosition,timeIncreasePerSec);
	}

	
	private void oneTimeExecute(){
		if(oneTime==0){
			countUpTime=new Timer();
			oneTime=1;
		}
	}
	private synchronized void pauseTime(int pos) {
		
		try {
			// Resets the working count to the stored value for pos; if the lookup fails the count
			// is left as it was.
			timeIncreasePerSec = GlobalDeclaration.hashTimeUpCount.get(pos);
		} catch (Exception e) {
		
		}	
	}
	/**
	 * set button color to default
	 */
	private void defaultButtonColor(){
		
				// Restores the unselected look on all five buttons, whether shown or hidden.
				optionA.setBackgroundResource(R.drawable.option_a_new);
				optionB.setBackgroundResource(R.drawable.option_b_new);
				optionC.setBackgroundResource(R.drawable.option_c_new);
				optionD.setBackgroundResource(R.drawable.option_d_new);
				optionE.setBackgroundResource(R.drawable.option_e_new);
				
				
	}
	/**
	 * On pause calling...
	 */
	@Override
	protected void onPause() {
		// Both timers stop while the activity is paused; updateTime keeps the remaining time from
		// the last tick.
		super.onPause();
		starttimer.cancel();
		countUpTime.cancel();
		activityMode="onPause";
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// This check stops a second countdown on first launch: onCreate already started one, and
		// onResume also runs right after it. Only after onPause is the timer rebuilt, from the
		// remaining time kept in updateTime, and the current question's ticker started again.
		if(activityMode.equals("onPause")){
			convertIntoHours(updateTime);
			starttimer = new StartTime(updateTime,interval);
			starttimer.start();
			backgroundTimeUpCount();
		}
		
		
		
	}
	/**
	 * counter
	 */
	private class StartTime extends CountDownTimer{

		/**
		 * millisInFuture is the remaining test time, and countDownInterval is the tick length,
		 * 1000 ms from interval.
		 */
		public StartTime(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			
		}

		/**
		 * Result calculation from countdown timer
		 */
		@Override
		public void onFinish() {
			
			// Runs when the countdown reaches zero.
			questionCount = answerMaps.size();

			/**
			 * Stop the timer
			 */
			starttimer.cancel();

			/**
			 * Show alert dialog
			 */
			AlertDialog.Builder builder = new AlertDialog.Builder(TestActivity.this,R.style.AppCompatAlertDialogStyle);
			builder.setTitle("Time up !");
			builder.setMessage("Time is over, click on Ok to see result");
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					endTest();
				}
			});
			// The dialog cannot be dismissed, so the only way on is OK, which computes the
			// results.
			builder.setCancelable(false);
			builder.show();
			
		}

		@Override
		public void onTick(long millisUntilFinished) {
			
			// Each tick shows the remaining time and stores it, so pause, resume and the result
			// use the latest value.
			long millis = millisUntilFinished;
			convertIntoHours(millis);
			updateTime = millis;
		}
		
	}
	/**
	 * Remove the question and option views and hide the option rows
	 */
	private void viewGone(){
		// Removes the WebViews the fields point at now; the next questionAndOptions call replaces
		// the fields themselves.
		questionLayout.removeView(wbQuestion);
		optionAlayout.removeView(wbOption1);
		optionBlayout.removeView(wbOption2);
		optionClayout.removeView(wbOption3);
		optionDlayout.removeView(wbOption4);
		optionElayout.removeView(wbOption5);
		
		optionA.setVisibility(View.GONE);
		optionB.setVisibility(View.GONE);
		optionC.setVisibility(View.GONE);
		optionD.setVisibility(View.GONE);
		optionE.setVisibility(View.GONE);
		optionAlayout.setVisibility(View.GONE);
		optionBlayout.setVisibility(View.GONE);
		optionClayout.setVisibility(View.GONE);
		optionDlayout.setVisibility(View.GONE);
		optionElayout.setVisibility(View.GONE);
		
	}
	public void endTest(){
		
		// The scoring work runs in the background task below.
		new CalculateResult().execute();
		
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Reports activity start and stop to Google Analytics for screen tracking.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		

	  }
	@Override
	protected void onStop(){
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	/**
	 * Background result calculation
	 */
	private class CalculateResult extends AsyncTask<String, Void, String>{
		/**
		 * Progress dialog shown while results are computed; it cannot be cancelled, so the test
		 * cannot be touched meanwhile.
		 */
		ProgressDialog pd;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(TestActivity.this);
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage("One moment, please.");
			pd.show();
			
		}

		@Override
		protected String doInBackground(String... params) {
			
			// Stops the question ticker before scoring, so no tick changes hashTimeUpCount while
			// results are built.
			countUpTime.cancel();
			result();
			// Minutes spent are total minutes minus remaining minutes, each cut down to whole
			// minutes: a total of 3,600,000 ms with 1,530,000 ms remaining gives 60 - 25 = 35.
			MultipleChartsMainTab.yourTime = (int) (totalTime / (1000 * 60))
					- (int) (updateTime / (1000 * 60));
			MultipleChartsMainTab.totalTime = (int) (totalTime / (1000 * 60));
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.cancel();
		
			// The countdown is stopped before Result opens, and finish removes the test screen
			// from the back stack.
			starttimer.cancel();
			Intent intent = new Intent(TestActivity.this , Result.class);
			startActivity(intent);
			finish();
		}
		
	}
}
