/*
 * Lists the current student's own-test attempts from the ownTest table of the local temp.db
 * database, in slot 2 of the RecyclerView and adapter arrays shared through
 * DashBoardMyPerformance. onCreateView stores the recycler view in that slot. retrieve() runs in
 * onActivityCreated and again in every onResume; it shows either an empty-state message or
 * DashBoardMyPerformance.makeTestArraylist through a new MakeTestAdapter. While pagePosition is 0,
 * tapping a row sets static fields on the chart classes with test type "ownTest" and starts
 * MultipleChartsActivity.
 */
package tabbar;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import chart.MultipleChartsActivity;
import chart.MultipleChartsMainTab;

import com.cat.quantitativeaptitude.AnalysisPOJO;
import com.cat.quantitativeaptitude.R;

import java.util.ArrayList;

public class MakeTestFragment extends Fragment {
    private static String LOG_TAG = "CardViewActivity";
    private int mPage;
    private RecyclerView.LayoutManager mLayoutManager;
    Context context;
    SQLiteDatabase database;
    TextView textView;
    LinearLayout layout;
    /**
     * Static and shared by every instance. The click handler opens the charts only while it is 0.
     */
    public static int pagePosition;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Kept so retrieve() can open the database and the click handler can start activities.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_livetest, container, false);
        // Slot 2 of the shared arrays is the own-test list; retrieve() writes the adapter to the
        // same index.
        DashBoardMyPerformance.mRecyclerView[2] = (RecyclerView) rootView.findViewById(R.id.performaceAnalysisLiveTestRecycler_view);
        textView = (TextView)rootView.findViewById(R.id.performanceLiveAnalysisTextView);
        layout = (LinearLayout)rootView.findViewById(R.id.performanceLiveAnalysisLayout);
        textView.setTextColor(Color.rgb(109,164,125));
        DashBoardMyPerformance.mRecyclerView[2].setLayoutManager(new LinearLayoutManager(getActivity()));
        // Says that adapter changes do not alter the RecyclerView's own size, so it can skip
        // resizing itself on item changes.
        DashBoardMyPerformance.mRecyclerView[2].setHasFixedSize(true);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onResume follows and calls retrieve() again, so on first display the query runs twice
        // and the second adapter replaces this one.
        retrieve();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Must come before the cast below, which needs the adapter retrieve() puts in mAdapter[2].
        retrieve();
        ((MakeTestAdapter) DashBoardMyPerformance.mAdapter[2]).setOnItemClickListener(new MakeTestAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // Position matches makeTestArraylist because onResume's own retrieve() call built
                // that list and the adapter together, right before this listener was set.
                AnalysisPOJO temp = DashBoardMyPerformance.makeTestArraylist.get(position);
                // The stored value is the display string, such as "Test Id : 7", not the bare id.
                MultipleChartsActivity.testId = temp.getTestId();
                if (pagePosition == 0) {
                    MultipleChartsMainTab.testType =   "ownTest";
                    MultipleChartsMainTab.temp = "chartHistory";
                    int length =  DashBoardMyPerformance.makeTestArraylist.size();
                    // The list is in reverse of query order, so length - position turns a position
                    // back into a 1-based place in query order. With 3 rows, position 0 gives 3
                    // and position 2 gives 1.
                    MultipleChartsMainTab.id = length -position;
                    Intent analysis = new Intent(context, MultipleChartsActivity.class);
                    startActivity(analysis);

                }


            }
        });


    }

    private void retrieve() {
        // Replaced on each call so rows are not added twice across calls. The previous adapter
        // keeps the old list.
        DashBoardMyPerformance.makeTestArraylist = new ArrayList<>();
        database = context.openOrCreateDatabase("temp.db",Context.MODE_PRIVATE,null);
        // The student id is bound as a parameter. The loop reads columns by index, so ownTest's
        // column order has to match 2, 4, 6, 8, 9 and 23.
        Cursor c = database.rawQuery("SELECT * FROM ownTest WHERE StudentId=?",
                new String[]{String.valueOf(DashBoardMyPerformance.studentId)});
        int count = c.getCount();
        // With no rows, only the message layout shows, and an adapter over the empty list is still
        // installed below.
        if(count == 0)
        {
            layout.setVisibility(View.VISIBLE);
            textView.setText("You have not taken any test");
            DashBoardMyPerformance.mRecyclerView[2].setVisibility(View.GONE);
        }
        else
        {
            DashBoardMyPerformance.mRecyclerView[2].setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            while(c.moveToNext())
            {
                // The question total is easy + medium + hard (columns 2, 4, 6), 3 marks each. For
                // example, 8 + 5 + 2 gives "Marks : <marks>/45".
                int question = 0;
                String testName = c.getString(1);
                int easyQuestions = c.getInt(2);
                question = question+easyQuestions;
                int mediumQuestions = c.getInt(4);
                question = question+mediumQuestions;
                int hardQuestions = c.getInt(6);
                question = question+hardQuestions;
                String date = c.getString(8);
                String testId = c.getString(9);
                // Marks are read as text and placed into the string unchanged. Only the
                // denominator is computed.
                String marks = c.getString(23);
                AnalysisPOJO pack = new AnalysisPOJO();
                pack.setMarks("Marks : "+marks+"/"+String.valueOf(question * 3));
                pack.setTestId("Test Id : "+testId);
                pack.setDate("Attempted On : "+date);

                // Adding at index 0 reverses the cursor's order, so the last row returned appears
                // first.
                DashBoardMyPerformance.makeTestArraylist.add(0,pack);


            }
        }
        // The values are already copied into strings, so the cursor and the database are closed
        // before the adapter is created.
        c.close();
        database.close();
        // A new adapter on each call; onResume sets its click listener after the last call.
        DashBoardMyPerformance.mAdapter[2] = new MakeTestAdapter(DashBoardMyPerformance.makeTestArraylist);
        DashBoardMyPerformance.mRecyclerView[2].setAdapter(DashBoardMyPerformance.mAdapter[2]);

    }

}
