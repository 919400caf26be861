/*
 * Lets the user pick how many questions and how many minutes a test gets, and then loads its
 * questions. The question slider is capped by questionCount, and the difficulty boxes are ticked
 * from ChooseDifficultyDialog.level. Moving the question slider also moves the time slider, giving
 * one minute per question. Next copies both slider values into public static fields and the time
 * in milliseconds into TestActivity, then starts a Synchronize request for the questions. Screen
 * views are reported to Google Analytics.
 */
package com.cat.quantitativeaptitude;

import alertdialog.ChooseDifficultyDialog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import services.Synchronize;

import test.TestActivity;

public class TestSettings extends AppCompatActivity {
    DiscreteSeekBar questionSeekbar,timeSeekBar;
    TextView questionTextView,timeTextView;
    CheckBox easyCheck,mediumCheck,hardCheck;
    EditText timeEditText;
    Button next;
    /**
     * Static settings shared with other classes: time is in minutes, and noOfQuestions holds the
     * chosen count as text.
     */
    public static int time=1;
    public static String noOfQuestions="0";
    public static long milliseconds=0;
    public static String chaptersId="";
    /**
     * Set from outside before this screen opens; it only limits the question slider's maximum.
     */
    public static int questionCount=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        next=(Button)findViewById(R.id.testSettingsNextButton);
        timeEditText=(EditText)findViewById(R.id.testSettingsSelectedQuestionEditText);
        questionTextView=(TextView)findViewById(R.id.testSettingsSelectedQuestionTextView);
        timeTextView=(TextView)findViewById(R.id.testSettingsSelectedTimeTextView);
        questionSeekbar=(DiscreteSeekBar)findViewById(R.id.questionSeekbar);
        timeSeekBar=(DiscreteSeekBar)findViewById(R.id.timeSeekbar);
        easyCheck=(CheckBox)findViewById(R.id.testSettingsEasyCheckBox);
        mediumCheck=(CheckBox)findViewById(R.id.testSettingsMediumCheckBox);
        hardCheck=(CheckBox)findViewById(R.id.testSettingsAdvancedCheckBox);


        // At most 40 questions can be chosen. A questionCount of 55 gives a maximum of 40, while
        // 12 gives 12.
        if(questionCount>40){
            questionSeekbar.setMax(40);
        }
        else {
            questionSeekbar.setMax(questionCount);
        }

        // level is a comma-separated list of codes, so "1,3" ticks easy and hard. Other codes tick
        // nothing, and no box is ever unticked here.
        String[] level=ChooseDifficultyDialog.level.split(",");

        for(String levelCode:level){
            if(levelCode.equals("1")){
                easyCheck.setChecked(true);
            }
            else if(levelCode.equals("2")){
                mediumCheck.setChecked(true);
            }
            else if(levelCode.equals("3")){
                hardCheck.setChecked(true);
            }
        }

        questionTextView.setText("Selected Question : 1");                  //code for setting default text in the text view for no of questions
        timeTextView.setText("Selected Time Limit is : 1 min");             //code for setting default text in the text view for time limit
        timeEditText.setText("1 min");

        try
        {
            // getStringExtra returns null when the extra is absent, so chaptersId can end up null.
            chaptersId=getIntent().getStringExtra("chapterId");
        }
        catch(Exception e)
        {

        }

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when Next is pressed, so the values are whatever the sliders show at that
                // moment.
                time=timeSeekBar.getProgress();
                noOfQuestions=String.valueOf(questionSeekbar.getProgress());
                // Converts minutes to milliseconds, so 5 minutes becomes 300000; the same value is
                // stored as both the remaining and the total test time.
                TestActivity.updateTime=time*60000;
                TestActivity.totalTime=time*60000;
                Synchronize synchronize=new Synchronize(TestSettings.this,"Question&Answer");
                synchronize.execute("http://www.quizapp.example/api/get_ques");
            }
        });

        questionSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                questionTextView.setText("Selected Questions : " + String.valueOf(value));
                timeTextView.setText("Selected Time Limit is: " + String.valueOf(value) + " mins");
                timeEditText.setText(String.valueOf(value) + " mins");
                // Sets the time to one minute per question, so picking 25 questions sets 25
                // minutes. The user can still move the time slider afterwards.
                timeSeekBar.setProgress(value);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        timeSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Only the texts follow the time slider; the chosen minutes are read from it again
                // when Next is pressed.
                timeTextView.setText("Selected Time Limit is : " + String.valueOf(value) + " mins");
                timeEditText.setText(String.valueOf(value) + " mins");

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        //Google Analytic
        GoogleAnalyticScreens.googleAnalytic(this,"Test Settings");
    }

    @Override
    public void onBackPressed() {
        // Only closes this screen, without calling super.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Get an analytics tracker to report app starts and uncaught exceptions etc.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop the analytics tracker
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
