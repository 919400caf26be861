/*
 * Draws a bar chart of answer values in five time bands (below 30 sec, 31-60, 61-90, 91-120, above
 * 120 sec), with an image and text pair from the layout as its legend. onCreateView turns off the
 * built-in legend, zoom and touch, then uses MultipleChartsMainTab.testType and temp to pick
 * barChartTest or barChartHistory. barChartTest plots the band values already held in
 * MultipleChartsMainTab's static fields. barChartHistory first resets those fields and reloads
 * them from the temp.db row that matches MultipleChartsMainTab.id. Both paths lay out entries and
 * labels by screen size and pass them to barchartDataSet. The axis formatters are installed after
 * the data.
 */
package chart;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cat.quantitativeaptitude.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;

import screensize.ScreenSize;

public class TimingTab extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Holds a single color for every bar, rebuilt on each chart call.
     */
    int[] barColors;
    Context context;
    Cursor cursor;
    String tableName;
    String screenSize;
    protected BarChart mChart;
    ImageView imageOne, imageTwo;
    TextView textOne, textTwo;
    LinearLayout layout;
    SQLiteDatabase database;
    private int mPage;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_timing, container, false);
        context = getActivity();

        mChart = ( BarChart ) rootView.findViewById(R.id.timingFragmentChart);

        imageOne = ( ImageView ) rootView.findViewById(R.id.barchartImageViewOne);
        imageTwo = ( ImageView ) rootView.findViewById(R.id.barchartImageViewTwo);
        textOne = ( TextView ) rootView.findViewById(R.id.barchartTextViewone);
        textTwo = ( TextView ) rootView.findViewById(R.id.barchartTextViewTwo);
        layout = ( LinearLayout ) rootView.findViewById(R.id.barChartLayout);


        // The built-in legend is off because imageOne and textOne in the layout serve as the
        // legend.
        mChart.getLegend().setEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setTouchEnabled(false);
        // The test type also names the SQLite table read by oneTimeExecuteTiming.
        tableName = MultipleChartsMainTab.testType;

        //this will be work widhtest is from test
        if (MultipleChartsMainTab.testType.equals("ownTest") && MultipleChartsMainTab.temp.equals("ownTest")) {
            // If the testType and temp pairs match none of these branches, neither chart method
            // runs: the chart gets no data, and the legend layout keeps whatever visibility its
            // XML gives it.
            barChartTest();
        } else if (MultipleChartsMainTab.testType.equals("ownTest") && MultipleChartsMainTab.temp.equals("chartHistory")) {//if it from testHistory
            barChartHistory();
        }


        if (MultipleChartsMainTab.testType.equals("liveTest") && MultipleChartsMainTab.temp.equals("liveTest")) {
            barChartTest();
        } else if (MultipleChartsMainTab.testType.equals("liveTest") && MultipleChartsMainTab.temp.equals("chartHistory")) {//if it from testHistory
            barChartHistory();
        }

        if (MultipleChartsMainTab.testType.equals("practiceTest") && MultipleChartsMainTab.temp.equals("practiceTest")) {
            barChartTest();
        } else if (MultipleChartsMainTab.testType.equals("practiceTest") && MultipleChartsMainTab.temp.equals("chartHistory")) {//if it from testHistory
            barChartHistory();
        }

        // Floors each value on both y-axes, so a tick at 2.5 reads "2" and labels stay whole
        // numbers.
        mChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        mChart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        return rootView;
    }

    /**
     * The database reload must come before the entries are built, because oneTimeExecuteTiming
     * overwrites the shared band fields that the entries read.
     */
    private void barChartHistory() {
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        ArrayList<String> labels = new ArrayList<String>();
        // Not wrapped in a try, so an exception from the screen-size lookup leaves onCreateView.
        screenSize = ScreenSize.screenSize(context);
        layout.setVisibility(View.VISIBLE);
        oneTimeExecuteTiming("barchartHistory");
        // Large screens put the five bars at x indexes 0-4 with one label each. Other screens put
        // them at even indexes 0, 2, 4, 6 and 8 across ten labels, with blanks at the odd slots,
        // so each bar has an empty slot beside it. The label at index 2k names the bar at 2k; for
        // example, "31-60" sits at index 2 with upTo60Sec.
        if (screenSize.equals("Large")) {
            entries.add(new BarEntry(MultipleChartsMainTab.below30Sec, 0));
            entries.add(new BarEntry(MultipleChartsMainTab.upTo60Sec, 1));
            entries.add(new BarEntry(MultipleChartsMainTab.upTo90Sec, 2));
            entries.add(new BarEntry(MultipleChartsMainTab.upTo120Sec, 3));
            entries.add(new BarEntry(MultipleChartsMainTab.above120Sec, 4));
            labels.add("Below 30 sec");
            labels.add("31-60");
            labels.add("61-90");
            labels.add("91-120");
            labels.add("Above 120 sec");
        } else {
            entries.add(new BarEntry(MultipleChartsMainTab.below30Sec, 0));
            entries.add(new BarEntry(MultipleChartsMainTab.upTo60Sec, 2));
            entries.add(new BarEntry(MultipleChartsMainTab.upTo90Sec, 4));
            entries.add(new BarEntry(MultipleChartsMainTab.upTo120Sec, 6));
            entries.add(new BarEntry(MultipleChartsMainTab.above120Sec, 8));
            labels.add("Below 30 sec");
            labels.add("");
            labels.add("31-60");
            labels.add("");
            labels.add("61-90");
            labels.add("");
            labels.add("91-120");
            labels.add("");
            labels.add("Above 120 sec");
            labels.add("");
        }
        barColors = new int[]{Color.rgb(101, 174, 229)};

        barchartDataSet(entries, labels, barColors);
        // The legend swatch must match the bar color in barColors.
        imageOne.setBackgroundColor(Color.rgb(101, 174, 229));
        textOne.setText(" Answers");


    }

    /**
     * The "barchartTest" mode makes oneTimeExecuteTiming skip the database, so the bars show
     * whatever values the band fields in MultipleChartsMainTab already hold.
     */
    public void barChartTest() {
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        ArrayList<String> labels = new ArrayList<String>();
        screenSize = ScreenSize.screenSize(context);
        layout.setVisibility(View.VISIBLE);
        oneTimeExecuteTiming("barchartTest");
        // Same layout as barChartHistory: consecutive indexes 0-4 on large screens, even indexes
        // with blank odd labels elsewhere.
        if (screenSize.equals("Large")) {
            entries.add(new BarEntry(MultipleChartsMainTab.below30Sec, 0));
            entries.add(new BarEntry(MultipleChartsMainTab.upTo60Sec, 1));
            entries.add(new BarEntry(MultipleChartsMainTab.upTo90Sec, 2));
            entries.add(new BarEntry(MultipleChartsMainTab.upTo120Sec, 3));
            entries.add(new BarEntry(MultipleChartsMainTab.above120Sec, 4));
            labels.add("Below 30 sec");
            labels.add("31-60");
            labels.add("61-90");
            labels.add("91-120");
            labels.add("Above 120 sec");
        } else {
            entries.add(new BarEntry(MultipleChartsMainTab.below30Sec, 0));
            entries.add(new BarEntry(MultipleChartsMainTab.upTo60Sec, 2));
            entries.add(new BarEntry(MultipleChartsMainTab.upTo90Sec, 4));
            entries.add(new BarEntry(MultipleChartsMainTab.upTo120Sec, 6));
            entries.add(new BarEntry(MultipleChartsMainTab.above120Sec, 8));
            labels.add("Below 30 sec");
            labels.add("");
            labels.add("31-60");
            labels.add("");
            labels.add("61-90");
            labels.add("");
            labels.add("91-120");
            labels.add("");
            labels.add("Above 120 sec");
            labels.add("");
        }
        barColors = new int[]{Color.rgb(101, 174, 229)};

        barchartDataSet(entries, labels, barColors);
        imageOne.setBackgroundColor(Color.rgb(101, 174, 229));
        textOne.setText(" Answers");


    }

    /**
     * For any mode other than "barchartTest", it zeroes the five band fields first, so a missing
     * row gives all-zero bars instead of values left from an earlier chart. It then copies columns
     * 10 to 14 of each row whose id matches into the fields; with several rows, the last row's
     * values stay.
     */
    private void oneTimeExecuteTiming(String mode) {
        if (!mode.equals("barchartTest")) {
            MultipleChartsMainTab.below30Sec = 0;
            MultipleChartsMainTab.upTo60Sec = 0;
            MultipleChartsMainTab.upTo90Sec = 0;
            MultipleChartsMainTab.upTo120Sec = 0;
            MultipleChartsMainTab.above120Sec = 0;
            database = context.openOrCreateDatabase("temp.db",
                    Context.MODE_PRIVATE, null);
            cursor = database.rawQuery("SELECT * FROM '"
                    + tableName + "' WHERE id=?",
                    new String[]{String.valueOf(MultipleChartsMainTab.id)});
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    MultipleChartsMainTab.below30Sec = cursor.getFloat(10);
                    MultipleChartsMainTab.upTo60Sec = cursor.getFloat(11);
                    MultipleChartsMainTab.upTo90Sec = cursor.getFloat(12);
                    MultipleChartsMainTab.upTo120Sec = cursor.getFloat(13);
                    MultipleChartsMainTab.above120Sec = cursor.getFloat(14);
                }
            }
            cursor.close();
            database.close();
        }
        // Set in every mode, whether or not the database was read.
        MultipleChartsMainTab.oneTimeExecuteDifficulty = 1;

    }

    /**
     * Colors are applied to the data set after it is handed to the chart, and animateY(3000) makes
     * the bars grow upward over three seconds; MyValueFormatter gets an empty prefix here, where
     * TimeAnalysisTab passes "mins : ".
     */
    private void barchartDataSet(ArrayList<BarEntry> mEntries, ArrayList<String> mLabels, int[] color) {
        BarDataSet dataset = new BarDataSet(mEntries, "");
        BarData data = new BarData(mLabels, dataset);
        data.setValueFormatter(new MyValueFormatter(""));
        mChart.setData(data); // set the data and list of labels into chart
        mChart.setDescription("");  // set the description
        dataset.setColors(color);
        mChart.animateY(3000);
    }

}
