/*
 * Lists practice tests from GlobalDeclaration.practiceTestIds and, on a tap, starts a Synchronize
 * task in getPracticeTest mode for the chosen paper. Each entry is a String array read by fixed
 * index: 0 is the paper id, and 1 to 4 fill code, question count, marks and time. onCreate builds
 * the rows once, and onResume sets the click handler. That handler records the paper id in
 * question_paper_id and the return target in Instructions.backToClass before the request starts.
 */
package com.cat.quantitativeaptitude;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.analytics.GoogleAnalytics;

import oblenex.GlobalDeclaration;

import java.util.ArrayList;

import services.Synchronize;

import topactivity.KillTopActivity;

public class PracticeTest extends AppCompatActivity {

    private static String LOG_TAG = "CardViewActivity";
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    public static String question_paper_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_test);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new PracticeTestCustom(proResult());
        mRecyclerView.setAdapter(mAdapter);

        //Analytics
        GoogleAnalyticScreens.googleAnalytic(this, "Practice Test");
    }


    @Override
    protected void onResume() {
        super.onResume();
        ((PracticeTestCustom) mAdapter).setOnItemClickListener(new PracticeTestCustom.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Instructions.backToClass = "practiceTest";

                // position indexes practiceTestIds directly, which works because proResult adds
                // one row per entry in the same order, skipping none.
                question_paper_id = GlobalDeclaration.practiceTestIds.get(position)[0];

                Synchronize synchronize = new Synchronize(PracticeTest.this, "getPracticeTest");
                // The endpoint name comes from GlobalDeclaration.practiceTest, appended to the
                // fixed base path.
                synchronize.execute("https://www.examprep.example/api/" + GlobalDeclaration.practiceTest);
            }

        });
    }


    private ArrayList<DataObject> proResult() {

        ArrayList<DataObject> proResult = new ArrayList<DataObject>();

        // Each entry needs at least five elements; only indexes 1 to 4 are read here, and index 0
        // is read on a click.
        for (int i = 0; i < GlobalDeclaration.practiceTestIds.size(); i++) {
            DataObject pack = new DataObject();

            pack.setPaperCode(GlobalDeclaration.practiceTestIds.get(i)[1]);
            pack.setTotalQuestion(GlobalDeclaration.practiceTestIds.get(i)[2]);
            pack.setTotalMarks(GlobalDeclaration.practiceTestIds.get(i)[3]);
            pack.setTotalTime(GlobalDeclaration.practiceTestIds.get(i)[4]);

            pack.setImage(R.drawable.inner_practicetest);
            proResult.add(pack);

        }
        return proResult;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the only action is opening HomeScreen through
        // KillTopActivity.
        KillTopActivity.open(PracticeTest.this, HomeScreen.class);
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
