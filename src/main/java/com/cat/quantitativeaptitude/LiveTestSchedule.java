/*
 * Lists scheduled live tests and decides, on a tap, whether one can be started now. onCreate turns
 * the static parallel arrays (title, paperId, testDate, timeAllotted, paperCode) into row objects
 * through proresult and hands them to the adapter, and onResume attaches the click handler. A tap
 * parses the row's start time and the static serverDate with scheduleDate, then checks the local
 * scheduleTestStatus table for an earlier attempt. Only when the server time falls inside the test
 * window does it set the remaining time on TestActivity and start a Synchronize request.
 */
package com.cat.quantitativeaptitude;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;

import dateformat.DateFormatClass;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import services.Synchronize;

import test.TestActivity;

import topactivity.KillTopActivity;

public class LiveTestSchedule extends AppCompatActivity {


    private static String LOG_TAG = "CardViewActivity";
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    public static String question_paper_id;
    public static String[] timeAllotted;
    public static String[] paperId;
    public static String[] title;
    public static String[] testDate;
    public static String[] dateArr;
    public static String[] paperCode;
    public static int count;
    /**
     * Used as the current time on every tap; if it fails to parse, scheduleDate gives 0, so a tap
     * on any row whose date parses shows the scheduled-on toast.
     */
    public static String serverDate;
    ArrayList<DataObject> arrayList;

    String testDateStr;

    Synchronize synchronize;

    final long ONE_MINUTE_IN_MILLIS=60000;//millisecs

    SQLiteDatabase database;

    long dateInLong;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_test_schedule);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        try {
            // Created first so that, if proresult throws ParseException, the adapter still gets an
            // empty list rather than null.
            arrayList=new ArrayList<DataObject>();
            arrayList=proresult();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        mAdapter = new LiveTestScheduleCustom(arrayList);

        mRecyclerView.setAdapter(mAdapter);

        //Analytics
        GoogleAnalyticScreens.googleAnalytic(this, "LiveTest-Schedule");
    }


    @Override
    protected void onResume() {
        super.onResume();
        ((LiveTestScheduleCustom) mAdapter).setOnItemClickListener(new LiveTestScheduleCustom.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position comes from the adapter's getAdapterPosition and indexes both arrayList
                // and timeAllotted; they line up because proresult builds one row per array index,
                // in order.
                DataObject temp = arrayList.get(position);
                String selectedPaperId = temp.getPaperId();

                // Kept in a public static field so other classes can read the chosen paper, and
                // also used as the query parameter below.
                question_paper_id = selectedPaperId;

                testDateStr="";
                // The date and time parts are joined with a space so scheduleDate can parse them
                // with a "dd-MM-yyyy HH:mm:ss" or "dd/MM/yyyy HH:mm:ss" pattern.
                testDateStr=temp.getTestDate()+" "+temp.getTestTime();
                String toastStr = temp.getTestDate()+" at "+temp.getTestTime();


                long testdate = scheduleDate(testDateStr);
                // Both values are epoch milliseconds, or 0 when neither date pattern parses.
                long serverdate = scheduleDate(serverDate);


                // Opened and closed on every tap; any row for this paperId in scheduleTestStatus
                // means the test was already taken, and no time check is made.
                database=openOrCreateDatabase("temp.db",Context.MODE_PRIVATE,null);
                Cursor cursor = database.rawQuery("SELECT * FROM scheduleTestStatus WHERE paperId = ?",new String[]{question_paper_id});
                if(cursor.getCount()==0)
                {
                    // If both strings fail to parse, both are 0, so this check passes, endTimeTest
                    // equals the allotted time alone, and the whole allotted time is given as
                    // remaining.
                    if (serverdate >= testdate)
                    {
                        // The test closes timeAllotted minutes after its scheduled start
                        long endTimeTest = testdate + ((Long.parseLong(timeAllotted[position]))* ONE_MINUTE_IN_MILLIS);

                        if (serverdate < endTimeTest){

                            // Example: a test starting at 10:00 with timeAllotted 30 ends 30 ×
                            // 60,000 = 1,800,000 ms later, at 10:30; at server time 10:10 the
                            // remaining time is 1,200,000 ms, and that value becomes both
                            // updateTime and totalTime.
                            long remainingTime = endTimeTest - serverdate;
                            TestActivity.updateTime = remainingTime;
                            TestActivity.totalTime = remainingTime;

                            Instructions.backToClass = "liveTest";
                            synchronize = new Synchronize(LiveTestSchedule.this, "liveTestQuestions");
                            synchronize.execute("https://www.examprep.example/api/select_test");
                            TestActivity.testName = "live";
                        }
                        else{
                            // Reached when the server time is at or past the end of the window.
                            Toast toast = Toast.makeText(getApplicationContext(), "Scheduled Time is up", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            toast.show();
                        }

                    }

                    else
                    {
                        Toast.makeText(LiveTestSchedule.this, "Exam is scheduled on " + toastStr, Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    Toast.makeText(LiveTestSchedule.this, "Exam already attempted", Toast.LENGTH_SHORT).show();
                }


                cursor.close();
                database.close();
            }

        });
    }


    /**
     * Builds one DataObject per index of paperCode, so title, paperId and testDate must each hold
     * at least that many entries. Each testDate string must match yyyy-MM-dd HH:mm:ss, or the
     * ParseException stops the loop and reaches onCreate. The month label is the English long name
     * cut to three letters (September becomes Sep), the date is the day of the month, and the time
     * field holds epoch milliseconds as text.
     */
    private  ArrayList<DataObject> proresult() throws ParseException {

        ArrayList<DataObject> proResult = new ArrayList<DataObject>();

        for (int i = 0; i < paperCode.length; i++) {
            DataObject pack=new DataObject();
            pack.setTitle(title[i].toString());
            pack.setPaperId(paperId[i].toString());
            String str = testDate[i];

            DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = null;
            d = f.parse(str);

            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss");

            pack.setMonth(cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH).substring(0, 3));
            pack.setDate(String.valueOf(d.getDate()));
            pack.setTime(String.valueOf(d.getTime()));

            // dateArr is a static field overwritten on each pass; its first two entries become the
            // displayed test date and test time.
            dateArr = DateFormatClass.formatDate(str);

            pack.setTestDate(dateArr[0]);
            pack.setTestTime(dateArr[1]);

            pack.setImage(R.drawable.calendar);
            proResult.add(pack);
        }

        return proResult;
    }

    /**
     * Tries the dash pattern first, then the slash pattern. If both fail, including on null input,
     * it returns 0.
     */
    private long scheduleDate(String date){

        // Reset on every call because dateInLong is a field; without this a failed parse would
        // return the previous call's result.
        dateInLong = 0;
        try
        {
            DateFormat formatter ;

            formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date parsedDate = formatter.parse(date);

            dateInLong = parsedDate.getTime();

        }
        catch(Exception e)
        {
            try{
                DateFormat formatter ;
                formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                Date parsedDate = formatter.parse(date);

                dateInLong = parsedDate.getTime();

            }
            catch (Exception e1){

            }

        }
        return dateInLong;
    }


    @Override
    public void onBackPressed() {
        // Finishes this screen through super, then opens HomeScreen through KillTopActivity.
        super.onBackPressed();
        KillTopActivity.open(LiveTestSchedule.this, HomeScreen.class);
    }


    //Analytics
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so analytics sees this screen only while it is
        // started.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }



}
