/*
 * Lists the current student's live-test attempts from the liveTest table of the local temp.db
 * database, in slot 1 of the RecyclerView and adapter arrays shared through
 * DashBoardMyPerformance. onCreateView stores the recycler view in that slot. Each onResume then
 * reloads through retrieve(), which either shows an empty-state message or fills
 * DashBoardMyPerformance.liveArraylist and installs a new LiveTestAdapter, and after that the
 * click listener is attached. While pagePosition is 0, tapping a row sets static fields on the
 * chart classes and starts MultipleChartsActivity.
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

public class LiveTestFragment extends Fragment {
    private static String LOG_TAG = "CardViewActivity";
    private int mPage;
    private RecyclerView.LayoutManager mLayoutManager;
    Context context;
    SQLiteDatabase database;
    TextView textView;
    LinearLayout layout;
    /**
     * Static, so every instance reads the same value. Taps open the charts only while it is 0.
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
        // Slot 1 of the shared view and adapter arrays belongs to live tests; retrieve() uses the
        // same index.
        DashBoardMyPerformance.mRecyclerView[1] = (RecyclerView) rootView.findViewById(R.id.performaceAnalysisLiveTestRecycler_view);
        textView = (TextView)rootView.findViewById(R.id.performanceLiveAnalysisTextView);
        layout = (LinearLayout)rootView.findViewById(R.id.performanceLiveAnalysisLayout);
        textView.setTextColor(Color.rgb(109,164,125));
        DashBoardMyPerformance.mRecyclerView[1].setLayoutManager(new LinearLayoutManager(getActivity()));
        // Says that adapter changes do not change the RecyclerView's own size, so it can skip
        // resizing itself when items change.
        DashBoardMyPerformance.mRecyclerView[1].setHasFixedSize(true);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    @Override
    public void onResume() {
        super.onResume();
        // Must run before the cast below, because retrieve() is what puts the adapter into
        // mAdapter[1].
        retrieve();
        ((LiveTestAdapter) DashBoardMyPerformance.mAdapter[1]).setOnItemClickListener(new LiveTestAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // Position indexes the same list the adapter shows, because retrieve() passed
                // liveArraylist to the adapter just before this listener was set.
                AnalysisPOJO temp = DashBoardMyPerformance.liveArraylist.get(position);
                // This is the display string built in retrieve(), such as "Test Id : 42", not the
                // bare id.
                MultipleChartsActivity.testId = temp.getTestId();
                if (pagePosition == 0) {
                    MultipleChartsMainTab.testType =   "liveTest";
                    MultipleChartsMainTab.temp = "chartHistory";
                    int length =  DashBoardMyPerformance.liveArraylist.size();
                    // Rows were inserted at the head, so position 0 is the last row the cursor
                    // returned. length - position gives the row's 1-based place in query order.
                    // With 5 rows, tapping position 0 gives id 5 and tapping position 4 gives id
                    // 1.
                    MultipleChartsMainTab.id = length -position;
                    Intent analysis = new Intent(context, MultipleChartsActivity.class);
                    startActivity(analysis);

                }

            }
        });


    }

    private void retrieve() {
        // A new list on each call, so repeated resumes do not add duplicate rows. The previous
        // adapter keeps the old list.
        DashBoardMyPerformance.liveArraylist = new ArrayList<>();
        database = context.openOrCreateDatabase("temp.db",Context.MODE_PRIVATE,null);
        // The student id is bound as a string parameter. All columns are selected and read by
        // index below, so the column order of liveTest must match those indexes.
        Cursor c = database.rawQuery("SELECT * FROM liveTest WHERE StudentId=?",
                new String[]{String.valueOf(DashBoardMyPerformance.studentId)});
        int count = c.getCount();
        // With no rows, only the message layout is visible, and an adapter over the empty list is
        // still installed below.
        if(count == 0)
        {
            layout.setVisibility(View.VISIBLE);
            textView.setText("You have not taken any test");
            DashBoardMyPerformance.mRecyclerView[1].setVisibility(View.GONE);
        }
        else
        {
            DashBoardMyPerformance.mRecyclerView[1].setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            while(c.moveToNext())
            {
                // The question total is easy + medium + hard (columns 2, 4, 6), 3 marks each. For
                // example, 10 + 3 + 2 gives "Marks : <marks>/45".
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
                // The marks are read as text and placed in the display string unchanged. Only the
                // question total is computed.
                String marks = c.getString(23);
                AnalysisPOJO pack = new AnalysisPOJO();
                pack.setMarks("Marks : "+marks+"/"+String.valueOf(question * 3));
                pack.setTestId("Test Id : "+testId);
                pack.setDate("Attempted On : "+date);

                // Inserting at index 0 reverses the cursor's order, so the last row returned is
                // shown at the top.
                DashBoardMyPerformance.liveArraylist.add(0,pack);


            }
        }
        // Every value was copied into strings, so the cursor and the database can be closed before
        // the adapter is built.
        c.close();
        database.close();
        // A new adapter on each call; onResume sets its click listener after the last call.
        DashBoardMyPerformance.mAdapter[1] = new LiveTestAdapter(DashBoardMyPerformance.liveArraylist);
        DashBoardMyPerformance.mRecyclerView[1].setAdapter(DashBoardMyPerformance.mAdapter[1]);

    }

}
