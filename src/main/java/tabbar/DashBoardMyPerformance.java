/*
 * Builds the three-tab performance screen through Result.tabs. The fragments are passed in the
 * same order as their slot numbers in the static arrays.
 */
package tabbar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.cat.quantitativeaptitude.AnalysisPOJO;

import java.util.ArrayList;

import test.Result;

/**
 * My performance: the saved practice, live and own test results in three tabs. Slots 0, 1 and 2
 * of the static arrays belong to PracticeFragment, LiveTestFragment and MakeTestFragment.
 */
public class DashBoardMyPerformance extends AppCompatActivity {
    /**
     * Static, so each tab fragment can reach its own RecyclerView and adapter by slot index. The
     * entries outlive the activity until they are replaced.
     */
    public static RecyclerView[] mRecyclerView = new RecyclerView[3];
    public static RecyclerView.Adapter[] mAdapter = new RecyclerView.Adapter[3];
    public static ArrayList<AnalysisPOJO> practiceArraylist, liveArraylist, makeTestArraylist;
    public static String studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tabs list only this student's rows.
        studentId = getSharedPreferences("entranzzLogin", Context.MODE_PRIVATE).getString("StudentId", "");
        Result.tabs(this, "My Performance", new Fragment[]{new PracticeFragment(), new LiveTestFragment(), new MakeTestFragment()},
                "Practice Test", "Live Test", "Own Test");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen and returns to whatever opened it.
        finish();
        return true;
    }
}
