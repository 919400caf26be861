/*
 * Shows the score summary after a test and stores one result row for it in temp.db. onCreateView
 * copies the counts from TestActivity's static fields, fills the text views and a five-slice pie
 * chart, and then, on first creation when at least one question was answered, rebuilds the
 * statistics and saves them. The static fields of MultipleChartsMainTab are the shared state:
 * onReset clears them, retrieveAll, databaseGetTopic, summaryAndTime and timing fill them, and
 * dataEnter reads them into a row of the table named by MultipleChartsMainTab.testType, keeping
 * ten rows at most. The home button clears those statistics, empties the question tables and opens
 * HomeScreen.
 */
package test;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chart.MultipleChartsMainTab;
import chart.MyValueFormatter;

import com.cat.quantitativeaptitude.GoogleAnalyticScreens;
import com.cat.quantitativeaptitude.HomeScreen;
import com.cat.quantitativeaptitude.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.android.gms.analytics.GoogleAnalytics;

import oblenex.GlobalDeclaration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import lettercase.CamelCase;

import screensize.ScreenSize;

import topactivity.KillTopActivity;

public class ResultFragment extends Fragment {
    public static boolean retrieve = false;
    ArrayList<SolutionPOJO> arraylist;
    TextView question, negative, positive, total, result, notAttempted;
    int positiveMarks, negativeMarks, questionCount, notAttemptedCount;
    SQLiteDatabase database;
    Cursor cursor;
    /**
     * i guards the one-time rebuild in onCreateView. update and id are the target and source ids
     * used when update() renumbers rows.
     */
    int yVals, i = 0, update, id = 2;
    String chapterNames;
    Context mContext;

    /**
     * testTitle must be set before the view is created: it is copied into
     * MultipleChartsMainTab.testId and stored in the saved row.
     */
    public static String testDate, testTitle;
    SharedPreferences sharedPreference;
    SharedPreferences.Editor editor;
    PieChart mChart;
    String studentId;
    /**
     * Five colours, applied in order to the five slices that pieChart adds.
     */
    int[] color = {Color.rgb(159, 179, 221), Color.rgb(70, 216, 168), Color.rgb(227, 204, 64), Color.rgb(121, 146, 235), Color.rgb(229, 112, 83)};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the toolbar's home button reach onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_result, container, false);
        mContext = getActivity();
        questionCount = TestActivity.questionCount;
        negativeMarks = TestActivity.negativeMark;
        positiveMarks = TestActivity.positiveMark;
        notAttemptedCount = TestActivity.notAnswered;
        question = (TextView) v.findViewById(R.id.totalQuestionNosTextView);
        negative = (TextView) v.findViewById(R.id.negativeNosTextView);
        positive = (TextView) v.findViewById(R.id.positiveNosTextView);
        total = (TextView) v.findViewById(R.id.totalMarksNosTextView);
        result = (TextView) v.findViewById(R.id.resultMarksNosTextView);
        notAttempted = (TextView) v.findViewById(R.id.unattemptedQuestionNosTextView);
        mChart = (PieChart) v.findViewById(R.id.resultFragmentPieChart);
        MultipleChartsMainTab.testId = testTitle;
        // A missing StudentId key yields "", which is stored as the row's studentId.
        sharedPreference = mContext.getSharedPreferences("entranzzLogin", Context.MODE_PRIVATE);
        studentId = sharedPreference.getString("StudentId", "");
        question.setText(String.valueOf(questionCount));
        // A correct answer gives 3 marks, so 25 questions give a total of 75.
        total.setText(String.valueOf(questionCount * 3));
        notAttempted.setText(String.valueOf(notAttemptedCount));
        positive.setText(String.valueOf(positiveMarks));
        negative.setText(String.valueOf(negativeMarks));
        // The score is the sum over the total. For example, 12 and -3 with 20 questions shows
        // "9/60".
        result.setText(String.valueOf((positiveMarks + negativeMarks)) + "/" + total.getText());
        pieChart();
        arraylist = new ArrayList<SolutionPOJO>();
        // i starts at 0 for each fragment instance and is set to 1 here, so a later onCreateView
        // on the same instance does not insert a second row.
        if (i == 0) {
            // If every question was left unanswered, nothing is rebuilt or stored.
            if (questionCount != notAttemptedCount) {
                // "no" clears the counters that retrieveAll adds to but keeps yourTime, totalTime
                // and the answer counts, which dataEnter then writes into the row.
                onReset("no");
                retrieveAll("yes");
            }
            i = 1;
        }
        GoogleAnalyticScreens.googleAnalytic(getActivity(), "Results");
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // "yes" also clears the time and answer counters before the question tables are
                // emptied and HomeScreen is opened.
                onReset("yes");
                deleteAll();
                KillTopActivity.open(mContext, HomeScreen.class);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Queries questionAndCorrectOptions once per id from 1 to the size of TestActivity.arrayList,
     * adding diff_level "1", "2" and "3" to the easy, medium and hard counts. Any other level and
     * any missing id are skipped. For example, with size 3 and levels 1, 3, 3 the counts grow by
     * easy 1 and hard 2. It uses ++, so the counts must be zeroed by onReset beforehand.
     */
    private void retrieveAll(String insertData) {
        int size = TestActivity.arrayList.size();
        database = mContext.openOrCreateDatabase("temp.db", Context.MODE_PRIVATE, null);
        for (int i = 1; i <= size; i++) {
            // The id is compared as the quoted text '1', '2' and so on; because the column is
            // INTEGER PRIMARY KEY, SQLite converts the text before comparing.
            cursor = database.rawQuery("SELECT diff_level, option FROM questionAndCorrectOptions WHERE id='" + i + "'", null);
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    String level = cursor.getString(0);
                    cursor.getString(1);
                    if (level.equals("1")) {
                        MultipleChartsMainTab.easyQuestion++;
                    } else if (level.equals("2")) {
                        MultipleChartsMainTab.mediumQuestion++;
                    } else if (level.equals("3")) {
                        MultipleChartsMainTab.hardQuestion++;
                    }
                }
            }
            cursor.close();
        }
        database.close();
        // The four steps run in order, and an exception in any of them silently skips the rest,
        // including the insert.
        try {
            databaseGetTopic();
            summaryAndTime();
            timing();
            if (insertData.equals("yes")) {
                dataEnter();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Builds one result row from the MultipleChartsMainTab values and inserts it into the table
     * named by testType.
     */
    private void dataEnter() {
        database = mContext.openOrCreateDatabase("temp.db", Context.MODE_PRIVATE, null);
        ContentValues cv = new ContentValues();
        cv.put("testName", MultipleChartsMainTab.testType);
        cv.put("easyQuestion", MultipleChartsMainTab.easyQuestion);
        cv.put("easyAnswer", MultipleChartsMainTab.easyAnswers);
        cv.put("mediumQuestion", MultipleChartsMainTab.mediumQuestion);
        cv.put("mediumAnswer", MultipleChartsMainTab.mediumAnswers);
        cv.put("hardQuestion", MultipleChartsMainTab.hardQuestion);
        cv.put("hardAnswer", MultipleChartsMainTab.hardAnswers);
        cv.put("testDate", mobileDateAndTime());
        cv.put("testTitle", testTitle);

        cv.put("testName", MultipleChartsMainTab.testType);
        cv.put("belaow30Sec", MultipleChartsMainTab.below30Sec);
        cv.put("upTo60Sec", MultipleChartsMainTab.upTo60Sec);
        cv.put("upTo90Sec", MultipleChartsMainTab.upTo90Sec);
        cv.put("upTo120Sec", MultipleChartsMainTab.upTo120Sec);
        cv.put("above120Sec", MultipleChartsMainTab.above120Sec);

        cv.put("testName", MultipleChartsMainTab.testType);
        cv.put("yValTopic", MultipleChartsMainTab.yValTopic);
        cv.put("xValTopic", MultipleChartsMainTab.xValTopic);

        cv.put("testName", MultipleChartsMainTab.testType);
        cv.put("yourTime", MultipleChartsMainTab.yourTime);
        cv.put("totalTime", MultipleChartsMainTab.totalTime);

        cv.put("testName", MultipleChartsMainTab.testType);
        cv.put("yValSummary", MultipleChartsMainTab.yVal);
        cv.put("xValSummary", MultipleChartsMainTab.xVal);
        cv.put("zValSummary", MultipleChartsMainTab.zVal);

        cv.put("studentId", studentId);
        // Stored as text, the sum of both marks; for example, 12 and -3 give "9".
        cv.put("result", String.valueOf(positiveMarks + negativeMarks));

        // The table name is concatenated from testType, so it must name one of the tables TempDB
        // creates; otherwise rawQuery throws, and retrieveAll's catch ends the insert.
        String query = "SELECT * FROM " + MultipleChartsMainTab.testType;
        Cursor cursor = database.rawQuery(query, null);
        // These are reset before every save so that renumbering always starts by moving id 2 to id
        // 1.
        update = 1;
        id = 2;
        // Keep at most ten results: drop the oldest row and shift the remaining ids down
        if (cursor.getCount() < 10) {
            database.insert(MultipleChartsMainTab.testType, null, cv);
        } else {
            delete();
            // Nine calls move ids 2..10 to 1..9. The insert gives no id, so the INTEGER PRIMARY
            // KEY takes the largest rowid plus one, which is 10.
            for (int i = 0; i < 9; i++) {
                update();
            }
            database.insert(MultipleChartsMainTab.testType, null, cv);
        }

        cursor.close();
        database.close();
    }

    private void delete() {
        // Row 1 is the oldest, because renumbering keeps the ids at 1..10 in order of insertion.
        database.delete(MultipleChartsMainTab.testType, "id=1", null);
    }

    /**
     * Moves the row with id to the value of update, then advances both. It must run after delete()
     * has freed id 1 and in rising order, or the new id would collide with an existing primary
     * key.
     */
    private void update() {
        ContentValues cv = new ContentValues();
        cv.put("id", update);
        database.update(MultipleChartsMainTab.testType, cv, "id='" + id + "'", null);
        id++;
        update++;
    }

    public void updateSharedValues(int value) {
        // Reassigns sharedPreference from the login preferences to the "examCount" file; commit
        // writes synchronously.
        sharedPreference = mContext.getSharedPreferences("examCount", Context.MODE_PRIVATE);
        editor = sharedPreference.edit();
        editor.putInt("count", value);
        editor.commit();
    }

    /**
     * Empties only the three question tables; the saved results and scheduleTestStatus are left in
     * place. Exceptions are ignored.
     */
    private void deleteAll() {
        try {
            database = mContext.openOrCreateDatabase("temp.db", Context.MODE_PRIVATE, null);
            database.delete("questionAndOptions", null, null);
            database.delete("questionAndCorrectOptions", null, null);
            database.delete("topics", null, null);
            database.close();
        } catch (Exception e) {

        }
    }

    private void onReset(String remove) {
        MultipleChartsMainTab.below30Sec = 0;
        MultipleChartsMainTab.upTo60Sec = 0;
        MultipleChartsMainTab.upTo90Sec = 0;
        MultipleChartsMainTab.upTo120Sec = 0;
        MultipleChartsMainTab.above120Sec = 0;
        MultipleChartsMainTab.easyQuestion = 0;
        MultipleChartsMainTab.mediumQuestion = 0;
        MultipleChartsMainTab.hardQuestion = 0;
        // The topic strings are set to "" because databaseGetTopic appends to them; without this,
        // earlier values would stay at the front.
        MultipleChartsMainTab.xValTopic = "";
        MultipleChartsMainTab.yValTopic = "";
        MultipleChartsMainTab.xVal = 0;
        MultipleChartsMainTab.yVal = 0;
        MultipleChartsMainTab.zVal = 0;
        // Only "yes" also clears the time and answer counters; any other string leaves them
        // unchanged.
        if (remove.equals("yes")) {
            MultipleChartsMainTab.yourTime = 0;
            MultipleChartsMainTab.totalTime = 0;
            MultipleChartsMainTab.easyAnswers = 0;
            MultipleChartsMainTab.mediumAnswers = 0;
            MultipleChartsMainTab.hardAnswers = 0;
        }
    }

    /**
     * Keys 1, 2 and 3 of testSummaryMap become xVal, yVal and zVal. A missing key or a null map
     * makes intValue throw, and the catch sets that value to 0.
     */
    private void summaryAndTime() {
        try {
            MultipleChartsMainTab.xVal = GlobalDeclaration.testSummaryMap.get(1).intValue();
        } catch (Exception e) {
            MultipleChartsMainTab.xVal = 0;
        }
        try {
            MultipleChartsMainTab.yVal = GlobalDeclaration.testSummaryMap.get(2).intValue();
        } catch (Exception e) {
            MultipleChartsMainTab.yVal = 0;
        }
        try {
            MultipleChartsMainTab.zVal = GlobalDeclaration.testSummaryMap.get(3).intValue();
        } catch (Exception e) {
            MultipleChartsMainTab.zVal = 0;
        }
    }

    /**
     * Reads topics by column index: 2 is yVals and 3 is xVals in TempDB's layout. For example,
     * rows (5, algebra) and (3, geometry) give yValTopic "5,3" and xValTopic as the CamelCase of
     * "algebra,geometry".
     */
    private void databaseGetTopic() {
        database = mContext.openOrCreateDatabase("temp.db", Context.MODE_PRIVATE, null);
        Cursor cursor = database.rawQuery("SELECT * FROM topics", null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                chapterNames = cursor.getString(3);
                yVals = cursor.getInt(2);
                MultipleChartsMainTab.yValTopic += String.valueOf(yVals) + ",";
                MultipleChartsMainTab.xValTopic += chapterNames + ",";
            }
            // Each string ends with one trailing comma, which substring removes. On an empty table
            // this branch is skipped and both strings stay as onReset left them.
            MultipleChartsMainTab.xValTopic = CamelCase.toCamelCase(MultipleChartsMainTab.xValTopic.substring(0, MultipleChartsMainTab.xValTopic.length() - 1));
            MultipleChartsMainTab.yValTopic = MultipleChartsMainTab.yValTopic.substring(0, MultipleChartsMainTab.yValTopic.length() - 1);
        }
        cursor.close();
        database.close();
    }

    /**
     * Fills five buckets from GlobalDeclaration.hashTimeUpCount, using indexes 0 to size-1, unlike
     * the 1-based ids in retrieveAll. The buckets are 1–30, 31–60, 61–90, 91–120 and above 120;
     * for example, 45 counts as upTo60Sec. A missing entry becomes 0 and a 0 is not counted.
     */
    private void timing() {
        MultipleChartsMainTab.below30Sec = 0;
        MultipleChartsMainTab.upTo60Sec = 0;
        MultipleChartsMainTab.upTo90Sec = 0;
        MultipleChartsMainTab.upTo120Sec = 0;
        MultipleChartsMainTab.above120Sec = 0;

        int size = TestActivity.arrayList.size();

        try {
            int count = 0;
            for (int i = 0; i < size; i++) {
                try {
                    count = GlobalDeclaration.hashTimeUpCount.get(i).intValue();
                } catch (NullPointerException NPE) {
                    count = 0;
                }
                if (count != 0) {
                    // A negative count also passes this test and is counted in below30Sec.
                    if (count <= 30) {
                        MultipleChartsMainTab.below30Sec++;
                    } else if (count >= 31 && count <= 60) {
                        MultipleChartsMainTab.upTo60Sec++;
                    } else if (count >= 61 && count <= 90) {
                        MultipleChartsMainTab.upTo90Sec++;
                    } else if (count >= 91 && count <= 120) {
                        MultipleChartsMainTab.upTo120Sec++;
                    } else {
                        MultipleChartsMainTab.above120Sec++;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private String mobileDateAndTime() {
        Calendar c = Calendar.getInstance();
        // Day-month-year, two spaces, then 24-hour time, using the default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Adds five slices in order: question count, maximum marks (count times 3), unanswered,
     * positive marks and negative marks. For 20 questions the second slice is 60. Labels are empty
     * and values and legend are hidden, so only the colours tell the slices apart. A
     * StringIndexOutOfBoundsException replaces the centre text with "No performance".
     */
    private void pieChart() {
        mChart.setHoleColorTransparent(true);
        mChart.setHoleRadius(50f);
        mChart.setDrawCenterText(true);
        mChart.setDrawHoleEnabled(true);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.getLegend().setEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.invalidate();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        // Called before the data is set, so the larger centre text is in place when the chart
        // animates.
        screenSize();
        try {
            mChart.setCenterText("Score");
            yVals1.add(new Entry(Integer.valueOf(questionCount), 0));
            xVals.add("");
            yVals1.add(new Entry(Integer.valueOf(questionCount) * 3, 0));
            xVals.add("");
            yVals1.add(new Entry(Integer.valueOf(notAttemptedCount), 0));
            xVals.add("");
            yVals1.add(new Entry(Integer.valueOf(positiveMarks), 0));
            xVals.add("");
            yVals1.add(new Entry(Integer.valueOf(negativeMarks), 0));
            xVals.add("");
            PieDataSet dataSet = new PieDataSet(yVals1, "");
            dataSet.setSliceSpace(2f);
            dataSet.setColors(color);
            dataSet.setDrawValues(false);
            PieData data = new PieData(xVals, dataSet);
            data.setValueFormatter(new MyValueFormatter(""));
            mChart.setData(data);
            mChart.setCenterTextColor(Color.WHITE);
            mChart.setDescription("");
            mChart.getLegend().setEnabled(false);
            mChart.animateXY(1500, 1500);
        } catch (StringIndexOutOfBoundsException e) {
            mChart.setCenterText("No performance");
        }

    }

    private void screenSize() {
        try {
            // Only a size reported as "Large" gets 24f; other sizes and any exception keep the
            // library's default.
            if (ScreenSize.screenSize(mContext).equals("Large")) {
                mChart.setCenterTextSize(24f);
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so analytics see the screen for as long as the
        // fragment is started.
        GoogleAnalytics.getInstance(mContext).reportActivityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(mContext).reportActivityStop(getActivity());
    }
}
