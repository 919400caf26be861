/*
 * Shows one of four fixed lists of promotional text lines in a vertical RecyclerView, picked by
 * the "dashBoard" string extra of the launching Intent. onCreate sets up the toolbar and the list,
 * maps the extra to one array and an action-bar title, and then proResult wraps each line of that
 * array in a SamplePOJO for DashboardCustomAdapter. The Back button and the toolbar up arrow share
 * one exit path, and onStart and onStop report the screen to Google Analytics.
 */
package dashboard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.cat.quantitativeaptitude.GoogleAnalyticScreens;
import com.cat.quantitativeaptitude.HomeScreen;
import com.cat.quantitativeaptitude.R;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;

import topactivity.KillTopActivity;

public class Dashboard extends AppCompatActivity {

    private static String LOG_TAG = "CardViewActivity";
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    TextView titleTextView;
    /**
     * Public and static, so the header shows whatever value another class last assigned; this
     * class only reads it in onCreate.
     */
    public static String title;

    /**
     * This array has seven lines, so the features list shows seven rows; the students and faculty
     * arrays hold six lines each, and social holds five.
     */
    String[] featuresText = {"Its not just how best  you are , but how best are you among the others.",
            "Know your peer competition pan India and State", "Best Authors,Top quality questions",
            "Realistic exam interface", "Live tests conducted across the geography for real benchmarking",
            "Take unlimited practice and self tests and live tests", "Best timing,  analytics and performance reports"};

    String[] studentText = {"In India its the rank which matters not just your score. ",
            "Benchmark yourself with your peer groups across the nation",
            " Be among the winners, Get better ranks, know your competition",
            "Improve your timing and performance", "Know what is being practiced in different states",
            "Contribute your questions and also get social."};

    String[] socialText = {"Challenge you friends Pan India and Pan State",
            "Ask them to help you crack the toughest questions",
            "See who among your peers are faster", "Post your favourite questions",
            "Get to know which questions are practiced most"};

    String[] facultyText = {"Contribution  of questions and tests from top authors all over the country",
            "Access to top faculty of the country", "Best Authors, Top quality questions",
            "Live tests created by top faculty in respective subjects", "Practice tests created by top faculty",
            "Interactive forums by top faculty"};

    /**
     * Set in onCreate to one of the four arrays above; proResult reads it, so the array must be
     * chosen before the adapter is built.
     */
    String tempArray[] = null;
    String drawerItem = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        //Setting support action bar in activity
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow this shows is routed to onBackPressed by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        //In assign layout to recycler view
        mRecyclerView = (RecyclerView) findViewById(R.id.dashBoard_recycler_view);
        // The RecyclerView's own size does not depend on its adapter contents, which lets it skip
        // full layout passes when items change.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        try {
            drawerItem = getIntent().getStringExtra("dashBoard");
        } catch (Exception e) {
        }
        titleTextView.setText(title);
        // These are exact, case-sensitive matches; for example, the extra "social" selects
        // socialText and the title "Get Social".
        if (drawerItem.equals("features")) {
            tempArray = featuresText;
            getSupportActionBar().setTitle("Features");
        } else if (drawerItem.equals("students")) {
            tempArray = studentText;
            getSupportActionBar().setTitle("Students");
        } else if (drawerItem.equals("faculty")) {
            tempArray = facultyText;
            getSupportActionBar().setTitle("Faculty");
        } else if (drawerItem.equals("social")) {
            tempArray = socialText;
            getSupportActionBar().setTitle("Get Social");
        }
        // proResult runs here, after tempArray has been chosen above.
        mAdapter = new DashboardCustomAdapter(proResult());
        mRecyclerView.setAdapter(mAdapter);
        GoogleAnalyticScreens.googleAnalytic(this, "Dashboard");
    }

    /**
     * Method to get text dynamically
     *
     * @return
     */
    private ArrayList<SamplePOJO> proResult() {
        // Keeps the array order, so index i of tempArray becomes row i; the features array gives a
        // list of seven SamplePOJO objects.
        ArrayList<SamplePOJO> results = new ArrayList<SamplePOJO>();
        for (int i = 0; i < tempArray.length; i++) {
            SamplePOJO obj = new SamplePOJO();
            obj.setTextView(tempArray[i].toString());
            results.add(obj);
        }
        return results;
    }
    //back button pressed
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and then hands off to HomeScreen.
        KillTopActivity.open(this, HomeScreen.class);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the support library that the up navigation was handled.
        onBackPressed();
        return true;
    }
    //Start the activity
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so Google Analytics records the span during
        // which this screen is visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }
    //Stop the activity
    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
