/*
 * Runs the main dashboard: it shows the saved user in the drawer header and wires six cards, the
 * drawer menu and the options menu. Each of these either starts another screen or runs a
 * Synchronize request to an endpoint picked by the tapped item, and logout is handled here as
 * well. Before some requests it writes static fields such as MultipleChartsMainTab.testType. Each
 * onResume starts BackService, registers intentReceiver for FILE_DOWNLOADED_ACTION broadcasts, and
 * empties the temporary question tables and GlobalDeclaration collections; onPause unregisters
 * that receiver. onStart and onStop connect and disconnect the Google API client.
 */
package com.cat.quantitativeaptitude;

import alertdialog.ChooseDifficultyDialog;

import apprate.AppRater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chart.MultipleChartsMainTab;

import com.facebook.login.LoginManager;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

import dashboard.Dashboard;

import oblenex.GlobalDeclaration;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import lettercase.CamelCase;

import menuitems.ChangePassword;

import navigationitems.HeatMap;

import pushnotification.ConnectionDetector;
import pushnotification.ServerUtilities;
import pushnotification.WakeLocker;

import services.BackService;
import services.Synchronize;

import tabbar.DashBoardMyPerformance;

import topactivity.KillTopActivity;

/**
 * Acts as its own drawer item listener and Google API connection listener; of the connection
 * callbacks, only a suspension does anything, which is to reconnect.
 */
public class HomeScreen extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    // Filter for the dynamically registered live test broadcast
    IntentFilter intentFilter;

    // Google+ sign-in client
    private GoogleApiClient mGoogleApiClient;

    /**
     * Loaded once in onCreate with a default request.
     */
    private AdView mAdView;

    /**
     * Static, so the values outlive this instance; onCreate overwrites them from the login
     * preferences, and they stay empty when no user is saved. The GCM server registration task
     * reads both.
     */
    public static String email = "";
    public static String name = "";

    // Connection detector
    ConnectionDetector cd;

    // Async Task
    AsyncTask<Void, Void, Void> mRegisterTask;

    /**
     * Filled only by intentReceiver, from the date carried in the broadcast.
     */
    TextView month;
    TextView date;
    TextView time;

    /**
     * Static fields that are reassigned each time onCreate runs, when their click listeners are
     * attached.
     */
    public static CardView liveTestCardView, makeTestCardView, practiceTestCardView, myPerformanceCardView, liveScheduleTestCardView, heatMapCardView;


    /**
     * sharedPreferences is reassigned to different files: the login preferences in onCreate and
     * "Session" in logout and killActivity.
     */
    TextView emailId, userName;
    SharedPreferences sharedPreferences;
    /**
     * Only menusService uses this field; the card and drawer handlers create local Synchronize
     * objects instead.
     */
    Synchronize synchronize;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        month = (TextView) findViewById(R.id.dashboardMonthTextView);
        date = (TextView) findViewById(R.id.dashboardDateTextView);
        time = (TextView) findViewById(R.id.dashboardTimeTextView);

        liveTestCardView = (CardView) findViewById(R.id.liveTestCard_view);
        liveScheduleTestCardView = (CardView) findViewById(R.id.liveTestSchedule_Card_view);
        makeTestCardView = (CardView) findViewById(R.id.makeTestCard_view);
        practiceTestCardView = (CardView) findViewById(R.id.practiceTestCard_view);
        heatMapCardView = (CardView) findViewById(R.id.heatMapCard_view);
        myPerformanceCardView = (CardView) findViewById(R.id.myPerformanceCard_view);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Header view 0 holds the email and name text views looked up below.
        View headerView = navigationView.getHeaderView(0);


        //Admob
        mAdView = (AdView) findViewById(R.id.dashboard_adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is requested on every creation of the screen.
        mAdView.loadAd(adRequest);

        //Google+ sign-in client
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN).build();



        //Retrieve the logged in user from Shared Preference
        try{
            // Any exception while looking up the views or reading preferences leaves the header
            // blank without notice. The inner try lets the email still show when name conversion
            // fails.
            emailId = (TextView) headerView.findViewById(R.id.dashBoardEmailId);
            userName = (TextView) headerView.findViewById(R.id.dashBoardUserName);
            sharedPreferences = getSharedPreferences("entranzzLogin", Context.MODE_PRIVATE);
            email = sharedPreferences.getString("student_mail", "");
            try {
                // An empty stored name is passed through CamelCase.toCamelCase like any other
                // value.
                name = CamelCase.toCamelCase(sharedPreferences.getString("full_name", ""));
                userName.setText(name);
                userName.setTextColor(Color.WHITE);
            } catch (Exception e) {
            }

            emailId.setText(email);
            emailId.setTextColor(Color.WHITE);
        }
        catch (Exception e){}

        cd = new ConnectionDetector(getApplicationContext());
        // The GCM registration and its message receiver happen only when online at creation.
        // The card listeners and the drawer toggle below are set either way.
        if (cd.isConnectingToInternet()) {
            GCMRegistrar.checkDevice(this);
            registerReceiver(mHandleMessageReceiver,
                    new IntentFilter(
                            "com.cat.quantitativeaptitude" + ".DISPLAY_MESSAGE"));
            // An empty registration id means none is stored, so the branch below starts a new
            // registration; otherwise only the server side is checked.
            final String regId = GCMRegistrar.getRegistrationId(this);

            // Check if regid already presents
            if (regId.equals("")) {
          /*
           * Registration is not present, register now with GCM
		   */
                GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
            } else {
            /*
			 * Device is already registered on GCM, check server.
			 */
                if (GCMRegistrar.isRegisteredOnServer(this)) {

                } else {
                /*
				 * Try to register again, but not in the UI thread. It's also
				 * necessary to cancel the thread onDestroy(), hence the use
				 * of AsyncTask instead of a raw thread.
				 */
                    final Context screen = this;
                    // regId is captured as a final local, while name and email are read from the
                    // static fields when the task runs.
                    mRegisterTask = new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {
                            ServerUtilities.register(
                                    screen, name, email, regId);

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            // Clearing the reference lets onDestroy skip cancelling a task that
                            // has already finished.
                            mRegisterTask = null;
                        }

                    };
                    // execute AsyncTask
                    mRegisterTask.execute(null, null, null);
                }
            }
        }



        /*
                action listener for Live Test button
         */
            liveTestCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both static fields get the same value before the request starts. The
                    // schedule card below does exactly the same, with the same tag and endpoint.
                    MultipleChartsMainTab.testType="liveTest";
                    MultipleChartsMainTab.temp="liveTest";

                    // The second argument tags the kind of request, and the single URL is passed
                    // as a one-element array.
                    Synchronize synchronize=new Synchronize(HomeScreen.this, "liveTestSchedule");
                    synchronize.execute(new String[]{"http://www.examtrainer.example/api/get_live_tests"});
                }
            });



            /*
                action listener for Live Test Schedule button
         */
            liveScheduleTestCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                     MultipleChartsMainTab.testType="liveTest";
                    MultipleChartsMainTab.temp="liveTest";

                    Synchronize synchronize=new Synchronize(HomeScreen.this, "liveTestSchedule");
                    synchronize.execute(new String[]{"http://www.examtrainer.example/api/get_live_tests"});
                }
            });



            /*
                action listener for make test button
         */

            makeTestCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MultipleChartsMainTab.testType="ownTest";
                    MultipleChartsMainTab.temp="ownTest";
                    // Unlike the other test cards, this one sends no request but opens a dialog.
                    // The dialog is sized after show() to full width and to the height of its
                    // content.
                    ChooseDifficultyDialog chooseDifficulty=new ChooseDifficultyDialog(HomeScreen.this);
                    chooseDifficulty.show();
                    chooseDifficulty.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            });




            /*
                action listener for Practice Test button
         */

            practiceTestCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MultipleChartsMainTab.testType="practiceTest";
                    MultipleChartsMainTab.temp="practiceTest";

                    Synchronize synchronize=new Synchronize(HomeScreen.this, "practiceTest");
                    // The endpoint path is the base path with GlobalDeclaration.practiceTestId
                    // appended as is.
                    synchronize.execute(new String[]{"http://www.examtrainer.example/api/"+GlobalDeclaration.practiceTestId});
                }
            });




            /*
                action listener for HeatMap button
         */

            heatMapCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent heatMap = new Intent(HomeScreen.this, HeatMap.class);
                    startActivity(heatMap);

                }
            });


             /*
                action listener for MyPerformance button
         */
            myPerformanceCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myPerformance = new Intent(HomeScreen.this, DashBoardMyPerformance.class);
                    startActivity(myPerformance);
                }
            });

            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            // Makes the toolbar drawer icon match the drawer's current open or closed state.
            toggle.syncState();

            // Passes the literal screen name "Home Screen" to the shared analytics helper.
            GoogleAnalyticScreens.googleAnalytic(this, "Home Screen");

    }


    @Override
    protected void onResume() {
        super.onResume();

        Intent service = new Intent(HomeScreen.this, BackService.class);
        // Called on every resume. For a service that is already running, Android delivers another
        // start command instead of creating a second instance.
        startService(service);
         /*
        Register receiver dynamically
         */
        intentFilter = new IntentFilter();
        intentFilter.addAction("FILE_DOWNLOADED_ACTION");
        registerReceiver(intentReceiver, intentFilter);


        // Runs on every return to this screen, before the static collections are cleared and the
        // rate prompt is checked.
        deleteTable();

        clearAllMapObjects();
        AppRater.app_launched(this);
    }

    /**
     * Empties questionAndOptions, questionAndCorrectOptions and topics in temp.db, but only when
     * questionAndOptions has rows. A count of zero leaves the other two tables untouched.
     */
    public void deleteTable(){
        int count = 0;
        SQLiteDatabase myDatabase = openOrCreateDatabase("temp.db", MODE_PRIVATE, null);
        // The query is used only for its row count; the cursor stays open until the end of the
        // method.
        Cursor table= myDatabase.rawQuery("SELECT * FROM "+"questionAndOptions"+"", null);
        count=table.getCount();

        if(count!=0) {
            try {
                myDatabase.close();
                myDatabase = openOrCreateDatabase("temp.db", MODE_PRIVATE, null);
                // A null where clause deletes every row of the table.
                myDatabase.delete("questionAndOptions", null, null);
                myDatabase.delete("questionAndCorrectOptions", null, null);
                myDatabase.delete("topics", null, null);
                myDatabase.close();
            } catch (Exception e) {
                myDatabase.delete("topics", null, null);
            }
        }
        // These closes run on both paths, whether the tables were emptied or not.
        table.close();
        myDatabase.close();
    }


    /**
     * Empties the shared static collections in GlobalDeclaration on each resume. An exception
     * stops at the collection that failed, and the ones after it keep their entries.
     */
    private void clearAllMapObjects(){
        try{
            GlobalDeclaration.chapterGetTitleMap.clear();
            GlobalDeclaration.contactUs_Map.clear();
            GlobalDeclaration.dashboard_feature_Map.clear();
            GlobalDeclaration.dashboard_student_Map.clear();
            GlobalDeclaration.dashboard_faculty_Map.clear();
            GlobalDeclaration.dashboard_getSocial_Map.clear();
            GlobalDeclaration.hashTimeUpCount.clear();
            GlobalDeclaration.chapterHashMap.clear();
            GlobalDeclaration.chapterGetTitleMap.clear();
            GlobalDeclaration.chapterTitleMap.clear();
            GlobalDeclaration.questionCountArrayList.clear();
            GlobalDeclaration.chapterIdMap.clear();
            GlobalDeclaration.testSummaryMap.clear();
            GlobalDeclaration.map.clear();
            GlobalDeclaration.tempCorrectOptionMap.clear();
            GlobalDeclaration.tempOptionMap.clear();
            GlobalDeclaration.tempQuestionMap.clear();
        }
        catch (Exception e){
        }
    }

    /*
    Broadcast to receive service call
     */
    private BroadcastReceiver intentReceiver = new BroadcastReceiver() {
        // Expects "returned_data" to be a comma-separated string whose first part is a date in
        // yyyy-MM-dd HH:mm:ss form.
        @Override
        public void onReceive(Context context, Intent intent) {

            System.out.println("----------Reciever");

            String dateId = intent.getStringExtra("returned_data");
            // Without a comma, parts[0] is the whole string.
            String[] parts = dateId.split(",");
            String dateText = parts[0];
            if (dateText != null) {
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date parsedDate = null;
                try {
                    parsedDate = formatter.parse(dateText);
                } catch (ParseException e) {
                    // Not a date: the schedule card stays as it is.
                    return;
                }
                Calendar cal = Calendar.getInstance();

                cal.setTime(parsedDate);

                // The English month name is cut to three letters; for example, September shows as
                // "Sep".
                month.setText(cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH).substring(0, 3));
                date.setText(String.valueOf(cal.get(Calendar.DATE)));
                // Calendar.HOUR is on a 12-hour clock and the values are not zero-padded. A parsed
                // time of 13:05:09 on a Monday shows as "Mon - 1 : 5 : 9 PM".
                time.setText(cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH).substring(0, 3) + " - " + String.valueOf(cal.get(Calendar.HOUR)) + " : " + String.valueOf(cal.get(Calendar.MINUTE)) + " : " + String.valueOf(cal.get(Calendar.SECOND)) + " " + cal.getDisplayName(Calendar.AM_PM, Calendar.LONG, Locale.ENGLISH));
                // The schedule card becomes visible only after a date has been parsed.
                liveScheduleTestCardView.setVisibility(View.VISIBLE);

            }
        }
    };



    /*
    Unregister broadcast receiver
     */
    @Override
    public void onPause()
    {
        super.onPause();
        // Pairs with the registration in onResume.
        unregisterReceiver(intentReceiver);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else{
            // Sends the user to the launcher home screen instead of finishing, so this activity
            // stays in its task.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dash_board, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only Contact Us returns true directly. The other items run their action and then fall
        // through to super, whose result is returned.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_contactUs) {
            // The first argument tags the request, and the second is appended to the endpoint base
            // path.
            menusService("contactUs", "contact_us");
            return true;
        }

        if (id == R.id.menu_relatedApps) {
            menusService("relatedApp", "related_app_v2");
        }

        if (id == R.id.menu_ChangePassword) {
            Intent changePassword = new Intent(HomeScreen.this, ChangePassword.class);
            startActivity(changePassword);
        }

        if (id == R.id.menu_logout) {
            logout();
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Built up front and used by the four dashboard branches, which set the static
        // Dashboard.title and pick a section through the "dashBoard" extra.
        Intent dashBoard = new Intent(HomeScreen.this, Dashboard.class);

        if (id == R.id.features) {
            Dashboard.title="Are you ready for the big day ?";
            dashBoard.putExtra("dashBoard","features");
            startActivity(dashBoard);
        } else if (id == R.id.students) {
            Dashboard.title="Compete, test your skills, know your rank instantly!";
            dashBoard.putExtra("dashBoard","students");
            startActivity(dashBoard);
        } else if (id == R.id.faculty) {
            Dashboard.title="Best team of faculty and authors";
            dashBoard.putExtra("dashBoard","faculty");
            startActivity(dashBoard);
        } else if (id == R.id.getSocial) {
            Dashboard.title="Get Social, learn real time";
            dashBoard.putExtra("dashBoard","social");
            startActivity(dashBoard);
        }else if(id== R.id.maps){
            Intent maps=new Intent(HomeScreen.this,HeatMap.class);
            startActivity(maps);
        }
        else if(id==R.id.topRankers){
            // Each of the four branches here runs a Synchronize with its own tag and endpoint,
            // without leaving this screen first.
            Synchronize synchronize=new Synchronize(this,"topRankers");
            synchronize.execute(new String[]{"http://www.examtrainer.example/api/top_rankers"});
        }
        else if(id==R.id.regionWise){
            Synchronize synchronize=new Synchronize(this,"regionWiseQuestion");
            synchronize.execute(new String[]{"http://www.examtrainer.example/api/region_wise_questions"});
        }
        else if (id==R.id.mostPracticed){
            Synchronize synchronize=new Synchronize(this,"mostPracticed");
            synchronize.execute(new String[]{"http://www.examtrainer.example/api/practised_questions"});

        }
        else if (id==R.id.practicedByToppers){
            Synchronize synchronize=new Synchronize(this,"topPracticed");
            synchronize.execute(new String[]{"http://www.examtrainer.example/api/top_practised_questions"});
        }



        else {

            // Any item id not matched above logs the user out.
            logout();

        }

        // The drawer is closed after every branch, logout included.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /*
        Logout of the app account, Google and facebook using ShardPreference
     */
    private void logout() {
        // "logoutIs" names the provider used at login. An empty or unknown value falls through to
        // the app's own logout.
        sharedPreferences = getSharedPreferences("Session", Context.MODE_PRIVATE);
        String logoutIs = sharedPreferences.getString("logoutIs", "");


        if (logoutIs.equals("google")) {
            googlePlusLogout();
        } else if (logoutIs.equals("facebook")) {
            facebookLogout();
        } else {
            entranzzLogout();
        }
    }

    /*
        Logout of Google plus
     */
    public void googlePlusLogout() {
        // The default account is cleared only when the client exists and is connected. The
        // session is cleared and the screen left either way.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                // The default account is cleared before disconnecting, and the client is then
                // reconnected at once.
                Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
                mGoogleApiClient.disconnect();
                mGoogleApiClient.connect();
            }
        }
        killActivity();
    }


    /*
        Facebook Logout
     */
    public void facebookLogout() {
        // Logs out of the Facebook SDK session, then clears the local session the same way as the
        // other logout paths.
        LoginManager.getInstance().logOut();
        killActivity();
    }


    /*
        Logout of the app's own account
    */
    public void entranzzLogout() {
        killActivity();
    }


    /**
     * The common end of every logout path: it blanks "session" and "logoutIs", then opens
     * LoginActivity through KillTopActivity.
     */
    public void killActivity(){
        try {
            sharedPreferences = getSharedPreferences("Session", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("session", "");
            editor.putString("logoutIs", "");
            // commit writes the values synchronously, before LoginActivity is opened. If writing
            // the preferences fails, the exception is dropped and navigation still happens.
            editor.commit();
        } catch (Exception e) {
        }
        KillTopActivity.open(HomeScreen.this, LoginActivity.class);

    }



    /*
        Calling server for the option menu pages
     */
    public void menusService( String serviceType, String continueLink){
        // Replaces any Synchronize stored by an earlier menu tap. The URL is the base path
        // followed by continueLink.
        synchronize=new Synchronize(this,serviceType);
        synchronize.execute(new String[]{"http://www.examtrainer.example/api/" + continueLink});

    }

    //Google API client and GoogleAnalytic lifecycle
    @Override
    protected void onStart(){
        super.onStart();
        // Connects on each start; onStop disconnects only when a connection was made.
        mGoogleApiClient.connect();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

    }

    @Override
    protected void onStop(){
        super.onStop();
        if (mGoogleApiClient.isConnected()){
            mGoogleApiClient.disconnect();
        }
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }


    @Override
    public void onConnected(Bundle connectionHint) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int cause) {
        // A suspended connection is restarted right away.
        mGoogleApiClient.connect();
    }



    @Override
    protected void onDestroy() {
        if (mRegisterTask != null) {
            // cancel(true) asks for the background registration to be interrupted if it is still
            // running.
            mRegisterTask.cancel(true);
        }
        try {
            // When the device was offline during onCreate, this receiver was never registered.
            // unregisterReceiver then throws IllegalArgumentException, which the empty catch
            // absorbs.
            unregisterReceiver(mHandleMessageReceiver);
            GCMRegistrar.onDestroy(this);
        } catch (Exception e) {
        }
        super.onDestroy();

    }


    /**
     * Handles the DISPLAY_MESSAGE broadcast, which is registered only when onCreate found a
     * connection. It acquires a wake lock through WakeLocker and releases it at once.
     */
    private  final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getExtras().getString("message");
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(getApplicationContext());

            // Releasing wake lock
            WakeLocker.release();
        }
    };

}
