/*
 * Lists the current student's practice-test attempts from the practiceTest table of the local
 * temp.db database, in slot 0 of the RecyclerView and adapter arrays shared through
 * DashBoardMyPerformance. onCreateView stores the recycler view in that slot. Each onResume calls
 * retrieve(), which shows either an empty-state message or
 * DashBoardMyPerformance.practiceArraylist through a new PracticeTestAdapter, and then attaches
 * the click listener. While pagePosition is 0, a tap sets static fields on the chart classes with
 * test type "practiceTest" and starts MultipleChartsActivity.
 */
package tabbar;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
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

public class PracticeFragment extends Fragment {
    private static String LOG_TAG = "CardViewActivity";
    private int mPage;
    private RecyclerView.LayoutManager mLayoutManager;
    Context context;
    SQLiteDatabase database;
    TextView textView;
    LinearLayout layout;
    /**
     * Static and shared by every instance. Taps open the charts only while it is 0.
     */
    public static int pagePosition;
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Kept for opening the database in retrieve() and for starting the chart activity.
        context = getActivity();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_livetest, container, false);
        // Slot 0 of the shared arrays is the practice list, matching the index retrieve() writes.
        DashBoardMyPerformance.mRecyclerView[0] = (RecyclerView) rootView.findViewById(R.id.performaceAnalysisLiveTestRecycler_view);
        textView = (TextView)rootView.findViewById(R.id.performanceLiveAnalysisTextView);
        layout = (LinearLayout)rootView.findViewById(R.id.performanceLiveAnalysisLayout);
        textView.setTextColor(Color.rgb(109,164,125));
        DashBoardMyPerformance.mRecyclerView[0].setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that item changes do not change its own size, so it can skip
        // resizing itself.
        DashBoardMyPerformance.mRecyclerView[0].setHasFixedSize(true);



        return rootView;
    }




    private void retrieve() {
        // A new list on each call, so resuming more than once does not duplicate rows.
        DashBoardMyPerformance.practiceArraylist = new ArrayList<>();
        database = context.openOrCreateDatabase("temp.db",Context.MODE_PRIVATE,null);
        // The student id is bound as a parameter. Columns are read by index below, so practiceTest
        // must keep the column order the loop expects.
        Cursor c = database.rawQuery("SELECT * FROM practiceTest WHERE StudentId=?",
                new String[]{String.valueOf(DashBoardMyPerformance.studentId)});
        int count = c.getCount();
        // With no rows, the message is shown and the list hidden, and an adapter over the empty
        // list is still set below.
        if(count == 0)
        {
            layout.setVisibility(View.VISIBLE);
            textView.setText("You have not taken any test");
            DashBoardMyPerformance.mRecyclerView[0].setVisibility(View.GONE);
        }
        else
        {
            DashBoardMyPerformance.mRecyclerView[0].setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            while(c.moveToNext())
            {
                // The question total is easy + medium + hard (columns 2, 4, 6), 3 marks each. For
                // example, 6 + 3 + 1 gives "Marks : <marks>/30".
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
                // The marks stay as text, as stored. Only the question total is computed.
                String marks = c.getString(23);
                AnalysisPOJO pack = new AnalysisPOJO();
                pack.setMarks("Marks : "+marks+"/"+String.valueOf(question * 3));
                pack.setTestId("Test Id : "+testId);
                pack.setDate("Attempted On : "+date);

                // Inserting at the head reverses the cursor's order.
                DashBoardMyPerformance.practiceArraylist.add(0,pack);


            }
        }
        // Every needed value is now in strings, so both can be closed before the adapter is built.
        c.close();
        database.close();
        // Rebuilt on each call; onResume sets its click listener after the last call.
        DashBoardMyPerformance.mAdapter[0] = new PracticeTestAdapter(DashBoardMyPerformance.practiceArraylist);
        DashBoardMyPerformance.mRecyclerView[0].setAdapter(DashBoardMyPerformance.mAdapter[0]);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Must run before the cast below, which expects retrieve() to have put a
        // PracticeTestAdapter into mAdapter[0].
        retrieve();
        ((PracticeTestAdapter) DashBoardMyPerformance.mAdapter[0]).setOnItemClickListener(new PracticeTestAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // Position indexes practiceArraylist because retrieve() gave that same list to the
                // adapter just above.
                AnalysisPOJO temp = DashBoardMyPerformance.practiceArraylist.get(position);
                MultipleChartsActivity.testId = temp.getTestId();
                if (pagePosition == 0) {
                    MultipleChartsMainTab.testType =   "practiceTest";
                    MultipleChartsMainTab.temp = "chartHistory";
                    int length = DashBoardMyPerformance.practiceArraylist.size();
                    // Reverses the head insertion. With 4 rows, position 0 gives id 4 and position
                    // 3 gives id 1, which is the row's 1-based place in query order.
                    MultipleChartsMainTab.id = length -position;
                    Intent analysis = new Intent(context, MultipleChartsActivity.class);
                    startActivity(analysis);

                }


            }
        });


    }
}
