/*
 * Draws a six-bar chart comparing questions and answers at three difficulty levels for one test
 * result, with a two-entry colour key beside it. The values come from static fields on
 * MultipleChartsMainTab, which the hosting fragment and the other tabs share. When the chart is
 * opened from history, those fields are first overwritten from the row whose id matches
 * MultipleChartsMainTab.id, in the table named by testType. onCreateView picks the mode, and a
 * builder method then fills the entries, hands them to barchartDataSet and reveals the key.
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

public class DifficultyTab extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    protected BarChart mChart;
    String tableName;
    /**
     * Opened and closed only inside oneTimeExecuteDifficulty, and only in history mode.
     */
    Cursor cursor;
    /**
     * One colour per bar, so index i colours entry i; the array is rebuilt on each call to
     * labelAndEntries.
     */
    int[] barColors;
    SQLiteDatabase database;
    Context context;
    ImageView imageOne, imageTwo;
    TextView textOne, textTwo;
    LinearLayout layout;
    private int mPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // oneTimeExecuteDifficulty opens the database through this context, and onCreateView
        // assigns it again before any chart work starts.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_difficulty, container, false);
        context = getActivity();
        mChart = (BarChart) rootView.findViewById(R.id.difficultyFragmentChart);
        imageOne = (ImageView) rootView.findViewById(R.id.barchartImageViewOne);
        imageTwo = (ImageView) rootView.findViewById(R.id.barchartImageViewTwo);
        textOne = (TextView) rootView.findViewById(R.id.barchartTextViewone);
        textTwo = (TextView) rootView.findViewById(R.id.barchartTextViewTwo);
        layout = (LinearLayout) rootView.findViewById(R.id.barChartLayout);

        mChart.getLegend().setEnabled(false); // hide the chart legend
        // Touch and zoom are switched off, so the chart is a fixed picture that ignores gestures.
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setTouchEnabled(false);
        // Used only by the history query, which reads from the table named after the test type.
        tableName = MultipleChartsMainTab.testType;


// check fragment type to run graph calculation
        if (MultipleChartsMainTab.testType.equals("ownTest") && MultipleChartsMainTab.temp.equals("ownTest")) {
            // A chart is drawn only when testType and temp agree. If temp equals the test type,
            // the values already in the static fields are drawn. If temp is "chartHistory", they
            // are first loaded from the stored row. Any other pair leaves the chart without data.
            barChartTest();

        } else if (MultipleChartsMainTab.testType.equals("ownTest") && MultipleChartsMainTab.temp.equals("chartHistory")) {
            barChartHistory();
        }

        // testType holds one value, so at most one of these three blocks runs.
        if (MultipleChartsMainTab.testType.equals("liveTest") && MultipleChartsMainTab.temp.equals("liveTest")) {
            barChartTest();

        } else if (MultipleChartsMainTab.testType.equals("liveTest") && MultipleChartsMainTab.temp.equals("chartHistory")) {
            barChartHistory();
        }

        if (MultipleChartsMainTab.testType.equals("practiceTest") && MultipleChartsMainTab.temp.equals("practiceTest")) {
            barChartTest();

        } else if (MultipleChartsMainTab.testType.equals("practiceTest") && MultipleChartsMainTab.temp.equals("chartHistory")) {
            barChartHistory();
        }


        // Axis values arrive as floats, and flooring before the cast turns every label into a
        // whole number. For example, 2.5 shows as "2" and -0.5 as "-1", so fractional grid lines
        // repeat an integer label.
        mChart.getAxisLeft().setValueFormatter(new ValueFormatter() { // get appropriate left side values float to int
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        // Applies the same whole-number format to the right axis, so both sides read alike.
        mChart.getAxisRight().setValueFormatter(new ValueFormatter() { // get appropriate right side values float to int
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        return rootView;
    }

    /**
     * History mode refreshes the six static values from the database first, so the bars show the
     * stored row, and then builds the chart and reveals the key.
     */
    private void barChartHistory() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        // This must run before labelAndEntries reads the static fields; in the other order the
        // chart would show whatever values an earlier test left behind.
        oneTimeExecuteDifficulty("barchartHistory"); // get all data value for Difficulty

        labelAndEntries(entries, labels, MultipleChartsMainTab.easyQuestion, MultipleChartsMainTab.easyAnswers, MultipleChartsMainTab.mediumQuestion, MultipleChartsMainTab.mediumAnswers, MultipleChartsMainTab.hardQuestion, MultipleChartsMainTab.hardAnswers);

        buttonAndImageVisibility();

        // These two colours match the alternating bar colours in labelAndEntries, so the key reads
        // Questions for the darker bars and Answers for the lighter ones.
        imageOne.setBackgroundColor(Color.rgb(149, 73, 73));
        imageTwo.setBackgroundColor(Color.rgb(243, 157, 84));
        textOne.setText("Questions");
        textTwo.setText("Answers");

    }

    /**
     * In test mode the static fields already hold the finished test's counts, so the entries are
     * built straight from them and oneTimeExecuteDifficulty reads nothing.
     */
    public void barChartTest() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        labelAndEntries(entries, labels, MultipleChartsMainTab.easyQuestion, MultipleChartsMainTab.easyAnswers, MultipleChartsMainTab.mediumQuestion, MultipleChartsMainTab.mediumAnswers, MultipleChartsMainTab.hardQuestion, MultipleChartsMainTab.hardAnswers);
        oneTimeExecuteDifficulty("barchartTest"); // get all data value for Difficulty

        buttonAndImageVisibility();
        imageOne.setBackgroundColor(Color.rgb(149, 73, 73));
        imageTwo.setBackgroundColor(Color.rgb(243, 157, 84));
        textOne.setText("Questions");
        textTwo.setText("Answers");

    }

    /**
     * Builds six bars in the order easy, medium, hard, each a question bar followed by an answer
     * bar, at x index 0 to 5. Labels repeat per pair, so each difficulty name sits under both of
     * its bars; for example, index 2 and 3 both read "Medium".
     */
    private void labelAndEntries(ArrayList<BarEntry> entries, ArrayList<String> labels, float easyQuestion, float easyAnswers, float mediumQuestion, float mediumAnswers, float hardQuestion, float hardAnswers) {
        // collect value for Difficulty
        entries.add(new BarEntry(easyQuestion, 0));
        entries.add(new BarEntry(easyAnswers, 1));
        entries.add(new BarEntry(mediumQuestion, 2));
        entries.add(new BarEntry(mediumAnswers, 3));
        entries.add(new BarEntry(hardQuestion, 4));
        entries.add(new BarEntry(hardAnswers, 5));

        labels.add("Easy");
        labels.add("Easy");
        labels.add("Medium");
        labels.add("Medium");
        labels.add("Hard");
        labels.add("Hard");

        // Colours alternate, so every even index is drawn as a question bar and every odd index as
        // an answer bar.
        barColors = new int[]{
                Color.rgb(149, 73, 73), Color.rgb(243, 157, 84), Color.rgb(149, 73, 73), Color.rgb(243, 157, 84), Color.rgb(149, 73, 73), Color.rgb(243, 157, 84)
        };

        barchartDataSet(entries, labels, barColors);
    }

    /**
     * The key images, texts and their container are shown only from the two builder methods, so
     * they appear only once a chart has been built.
     */
    private void buttonAndImageVisibility() {

        imageOne.setVisibility(View.VISIBLE);
        imageTwo.setVisibility(View.VISIBLE);
        textOne.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps the entries in one unlabelled data set, pairs it with the x labels by index and hands
     * it to the chart. Colours are applied after setData but before the three-second Y animation
     * redraws the chart.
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

    // Called when the Difficulty fragment is created; in history mode the values are read from the database
    private void oneTimeExecuteDifficulty(String source) {


        if (!source.equals("barchartTest")) {
            // Only history mode touches the database; any source other than "barchartTest" takes
            // this branch.
            database = context.openOrCreateDatabase("temp.db", Context.MODE_PRIVATE, null);

            // read the row of the selected test
            cursor = database.rawQuery("SELECT * FROM '" + tableName + "' WHERE id='" + MultipleChartsMainTab.id + "'", null);
            // Each matching row overwrites the six static values, so with several rows the last
            // one wins, and with none the fields keep their previous values. Columns 2 to 7 are
            // read as easy, medium and hard, question count before answer count.
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {

                    MultipleChartsMainTab.easyQuestion = cursor.getFloat(2);
                    MultipleChartsMainTab.easyAnswers = cursor.getFloat(3);
                    MultipleChartsMainTab.mediumQuestion = cursor.getFloat(4);
                    MultipleChartsMainTab.mediumAnswers = cursor.getFloat(5);
                    MultipleChartsMainTab.hardQuestion = cursor.getFloat(6);
                    MultipleChartsMainTab.hardAnswers = cursor.getFloat(7);

                }
            }

            // Both are closed here, so each history load opens a fresh connection.
            cursor.close();
            database.close();
        }

        MultipleChartsMainTab.oneTimeExecuteTiming = 1;
    }
}
