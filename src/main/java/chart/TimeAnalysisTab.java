/*
 * Draws a donut chart comparing the time the user spent with the time allotted, plus one
 * hand-built legend row per slice in the layout under it. onCreateView reads shared static state
 * in MultipleChartsMainTab: testType names the table, and together with temp it picks pieChartTest
 * or pieChartHistory. pieChartTest uses the in-memory yourTime and totalTime fields.
 * pieChartHistory reads the row with MultipleChartsMainTab.id back from temp.db. Both paths style
 * the chart first, then hand values to labelAndPoints and dataSetAndColor, which fill the entry
 * lists, set the chart data and add the legend rows. Both paths end in oneTimeExecuteAnalysis,
 * which sets MultipleChartsMainTab.oneTimeExecuteAnalysis to 1.
 */
package chart;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cat.quantitativeaptitude.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;

import screensize.ScreenSize;

public class TimeAnalysisTab extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    Context context;
    String tableName;
    String screenSize;
    SQLiteDatabase database;
    LinearLayout layout, lLayout;
    ImageView img;
    TextView text;
    private int mPage;
    private PieChart mChart;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_time_analysis, container, false);
        context = getActivity();

        mChart = ( PieChart ) rootView.findViewById(R.id.timeAnalysisFragmentChart);
        layout = ( LinearLayout ) rootView.findViewById(R.id.timeAnalysisFragmentLLayout);
        // The test type also serves as the SQLite table name that the history path queries.
        tableName = MultipleChartsMainTab.testType;

        //this will be work widhtest is from test
        if (MultipleChartsMainTab.testType.equals("ownTest") && MultipleChartsMainTab.temp.equals("ownTest")) {
            // If testType matches none of the three names, or temp is neither that name nor
            // "chartHistory", none of these branches runs and the chart gets no data and no legend
            // rows.
            pieChartTest();
        } else if (MultipleChartsMainTab.testType.equals("ownTest") && MultipleChartsMainTab.temp.equals("chartHistory")) {//if it from testHistory
            pieChartHistory();
        }

        //this will be work widhtest is from test
        if (MultipleChartsMainTab.testType.equals("liveTest") && MultipleChartsMainTab.temp.equals("liveTest")) {
            pieChartTest();
        } else if (MultipleChartsMainTab.testType.equals("liveTest") && MultipleChartsMainTab.temp.equals("chartHistory")) {//if it from testHistory
            pieChartHistory();
        }

        //this will be work widhtest is from test
        if (MultipleChartsMainTab.testType.equals("practiceTest") && MultipleChartsMainTab.temp.equals("practiceTest")) {
            pieChartTest();
        } else if (MultipleChartsMainTab.testType.equals("practiceTest") && MultipleChartsMainTab.temp.equals("chartHistory")) {//if it from testHistory
            pieChartHistory();
        }

        return rootView;
    }


    /**
     * Starts with empty lists, and only oneTimeExecuteAnalysis fills them, when the table has a
     * row for MultipleChartsMainTab.id; with no row the chart stays empty.
     */
    private void pieChartHistory() {
        chartMakeUp();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        screenSize();
        oneTimeExecuteAnalysis(yVals1, xVals, "piechartHistory");
    }

    /**
     * yourTime is passed first, so it takes x index 0 and the lighter color; totalTime takes index
     * 1 and the darker color.
     */
    private void pieChartTest() {
        chartMakeUp();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        screenSize();
        labelAndPoints(yVals1, xVals, "Your Time", "Time Allotted",
                MultipleChartsMainTab.yourTime, MultipleChartsMainTab.totalTime);
        oneTimeExecuteAnalysis(yVals1, xVals, "piechartTest");

    }

    /**
     * Gives both paths the same look: a donut whose hole is 60 percent of the radius, center text
     * drawn, the built-in legend off because addViews draws its own, and touch disabled so the
     * chart is display-only.
     */
    private void chartMakeUp() {

        mChart.setHoleColorTransparent(true);
        mChart.setHoleRadius(60f);
        mChart.setDrawCenterText(true);
        mChart.setDrawHoleEnabled(true);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.animateXY(1500, 1500);
        mChart.getLegend().setEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.invalidate();

    }

    /**
     * Raises the center text size to 24 only when ScreenSize reports "Large"; any other size keeps
     * the library default, and an exception from the lookup is ignored so the chart still draws.
     */
    private void screenSize() {
        try {
            if (ScreenSize.screenSize(context).equals("Large")) {
                mChart.setCenterTextSize(24);

            }
        } catch (Exception e) {
        }


    }

    /**
     * Label, value and color are paired by position, so label1 and point1 get rgb(101,174,229) and
     * label2 and point2 get rgb(80,139,183).
     */
    private void labelAndPoints(ArrayList<Entry> yVals1, ArrayList<String> xVals, String label1, String label2, int point1, int point2) {
        String[] label = {label1, label2};
        int[] points = {point1, point2};
        int[] color = {Color.rgb(101, 174, 229), Color.rgb(80, 139, 183)};
        dataSetAndColor(yVals1, xVals, label, points, color, "Time Analysis");
    }

    private void dataSetAndColor(
            ArrayList<Entry> yVals1,
            ArrayList<String> xVals, String[] label,
            int points[], int[] color, String centerText) {

        mChart.setCenterText(centerText);
        // Entries use x indexes 0 and 1 with blank x labels, so slices show only their formatted
        // values and the names appear in the legend rows; for example, points {12, 20} fill 12/32
        // = 37.5% and 62.5% of the ring.
        yVals1.add(new Entry(Integer.valueOf(points[0]), 0));
        xVals.add("");
        addViews(label[0], color[0]);
        yVals1.add(new Entry(Integer.valueOf(points[1]), 1));
        xVals.add("");


        // Runs once per pair, so when the history query returns several rows, each pass appends
        // two more entries to the same lists, two more legend rows, and replaces the chart data
        // with the longer list.
        pieDataSet(yVals1, xVals, color);
        addViews(label[1], color[1]);
    }

    /**
     * Appends one row to the layout holding a 20x20 pixel color swatch and the label; rows build
     * up, one per call, while lLayout, img and text only keep the latest views.
     */
    private void addViews(String label, int color) {
        lLayout = new LinearLayout(context);
        lLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        lLayout.setGravity(Gravity.CENTER_VERTICAL);
        // LinearLayout.HORIZONTAL puts the swatch left of the label.
        lLayout.setOrientation(LinearLayout.HORIZONTAL);
        lLayout.setPadding(5, 0, 0, 0);
        text = new TextView(context);
        text.setPadding(5, 0, 0, 0);
        text.setText(label);
        img = new ImageView(context);
        img.setLayoutParams(new ViewGroup.LayoutParams(
                20,
                20));

        img.setBackgroundColor(color);
        lLayout.addView(img);
        lLayout.addView(text);

        layout.addView(lLayout);

    }

    /**
     * Slices get a 2-pixel gap and take colors in array order, so color[0] matches the entry at
     * index 0; values go through MyValueFormatter with the prefix "mins : ", and the empty
     * description shows no description text.
     */
    private void pieDataSet(ArrayList<Entry> yVals1, ArrayList<String> xVals, int[] color) {
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(2f);
        dataSet.setColors(color);
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new MyValueFormatter("mins : ") );
        mChart.setData(data);
        mChart.setDescriptionColor(Color.WHITE);
        mChart.setDescription("");
        mChart.animateXY(1500, 1500);
    }

    /**
     * Splits yValTopic on commas and parses each piece as an int entry, all at x index 0 (for
     * example "3,5" gives entries 3 and 5), then adds each xValTopic piece as a label; a piece
     * that is not an integer throws NumberFormatException.
     */
    private void databaseGetTopic(ArrayList<Entry> yVals1, ArrayList<String> xVals) {
        String array[] = MultipleChartsMainTab.yValTopic.split(",");
        for (String str : array) {
            int no = Integer.parseInt(str);
            yVals1.add(new Entry(Integer.valueOf(no), 0));
        }
        array = MultipleChartsMainTab.xValTopic.split(",");
        for (String str : array) {
            xVals.add(str);
        }
    }

    /**
     * Only modes other than "piechartTest" touch the database. They read the row whose id equals
     * MultipleChartsMainTab.id from the table named by tableName, and pass column 17 as the user's
     * time and column 18 as the allotted time. An exception, such as a missing table, is dropped
     * and leaves the lists as they were.
     */
    private void oneTimeExecuteAnalysis(ArrayList<Entry> yVals1, ArrayList<String> xVals, String mode) {
        if (!mode.equals("piechartTest")) {
            try {
                database = context.openOrCreateDatabase("temp.db",
                        Context.MODE_PRIVATE, null);
                Cursor cursor = database.rawQuery("SELECT * FROM '"
                        + tableName + "' WHERE id=?",
                        new String[]{String.valueOf(MultipleChartsMainTab.id)});
                if (cursor.getCount() != 0) {
                    while (cursor.moveToNext()) {

                        int getYourTime = cursor.getInt(17);
                        int getTotalTime = cursor.getInt(18);
                        labelAndPoints(yVals1, xVals, "Your Time", "Time Allotted", getYourTime, getTotalTime);
                    }
                }

                cursor.close();
                database.close();
            } catch (Exception e) {
            }
        }
        // Set in every mode, whether or not the database was read.
        MultipleChartsMainTab.oneTimeExecuteAnalysis = 1;

    }


}
