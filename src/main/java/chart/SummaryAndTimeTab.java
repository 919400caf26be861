/*
 * Draws a ring chart of correct, incorrect and skipped counts for one test and builds its own key
 * as rows of coloured squares and labels in a LinearLayout. onCreateView chooses test or history
 * mode from MultipleChartsMainTab.testType and temp. Test mode feeds yVal, xVal and zVal straight
 * in, while history mode reads three columns from the row whose id matches
 * MultipleChartsMainTab.id. Both paths meet in dataSetAndColor, which drops zero counts, records
 * in setColorPos which categories remain and picks matching slice colours through colorFinal.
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

public class SummaryAndTimeTab extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";

    Context context;
    TextView text;
    private PieChart mChart;
    String tableName;
    SQLiteDatabase database;
    LinearLayout lLayout;
    /**
     * Records which of the three categories got a slice, as 1-based positions in order; for
     * example, "13" means only the first and third counts were nonzero.
     */
    String setColorPos="";
    LinearLayout layout; ImageView img;
    private int mPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_summary_and_time, container, false);
        context = getActivity();
        mChart = (PieChart) rootView.findViewById(R.id.summaryAndTimeFragmentChart);
        layout=(LinearLayout)rootView.findViewById(R.id.summaryTimeFragmentLLayout);
        // Used only in history mode, as the table to query.
        tableName = MultipleChartsMainTab.testType;


// check fragment type to run graph calculation
        if (MultipleChartsMainTab.testType.equals("ownTest") && MultipleChartsMainTab.temp.equals("ownTest")) {
            pieChartTest();

        } else if (MultipleChartsMainTab.testType.equals("ownTest") && MultipleChartsMainTab.temp.equals("chartHistory")) {
            pieChartHistory();
        }

        if (MultipleChartsMainTab.testType.equals("liveTest") && MultipleChartsMainTab.temp.equals("liveTest")) {
            pieChartTest();

        } else if (MultipleChartsMainTab.testType.equals("liveTest") && MultipleChartsMainTab.temp.equals("chartHistory")) {
            pieChartHistory();
        }

        if (MultipleChartsMainTab.testType.equals("practiceTest") && MultipleChartsMainTab.temp.equals("practiceTest")) {
            pieChartTest();

        } else if (MultipleChartsMainTab.testType.equals("practiceTest") && MultipleChartsMainTab.temp.equals("chartHistory")) {
            pieChartHistory();
        }


        return rootView;
    }


    /**
     * History mode styles the chart first, then oneTimeExecuteSummary reads the counts and fills
     * the chart itself.
     */
    private void pieChartHistory() {
        chartMakeUp();
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        screenSize();
        oneTimeExecuteSummary(yVals1, xVals, "piechartHistory");

    }

    /**
     * Test mode fills the chart from the static fields before calling oneTimeExecuteSummary, which
     * skips the database in this mode.
     */
    private void pieChartTest() {
        chartMakeUp();
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        screenSize();
        // yVal is drawn as Correct and xVal as Incorrect, following the parameter order of
        // labelAndPoints.
        labelAndPoints(yVals1, xVals, "Correct", "Incorrect", "Skipped", MultipleChartsMainTab.yVal, MultipleChartsMainTab.xVal, MultipleChartsMainTab.zVal);
        oneTimeExecuteSummary(yVals1, xVals, "piechartTest");
    }

    /**
     * Draws a ring with a transparent hole at 50 percent of the radius, leaving room for the
     * centre text that dataSetAndColor sets later.
     */
    private void chartMakeUp(){
        mChart.setHoleColorTransparent(true);
        mChart.setHoleRadius(50f);
        mChart.setDrawCenterText(true);
        mChart.setDrawHoleEnabled(true);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.animateXY(1500, 1500);
        mChart.getLegend().setEnabled(false); // hide the chart legend
        mChart.setTouchEnabled(false); // avoid touch
        mChart.invalidate();
    }

    /**
     * Any exception from the size check is swallowed, leaving the default centre text size.
     */
    private void screenSize(){
        try {
            if (ScreenSize.screenSize(context).equals("Large")) {
                mChart.setCenterTextSize(24f);
            }
        }catch (Exception e){}
    }


    /**
     * Packs the three labels, counts and colours into parallel arrays, so index 0, 1 and 2
     * describe the same category throughout dataSetAndColor and colorFinal.
     */
    private void labelAndPoints(ArrayList<Entry> yVals1,ArrayList<String> xVals,String label1,String label2,String label3,int point1,int point2,int point3){
        String[] label = new String[]{label1, label2, label3}; // lable for cakeImage
        int[] points = new int[]{point1, point2, point3}; // value for cakeImage
        int color[] = new int[] {Color.rgb(119, 180, 62), Color.rgb(224, 66, 7), Color.rgb(221, 221, 221)};
        dataSetAndColor(yVals1,xVals, label, points,color,"Test Analysis");

    } // end method

    private void dataSetAndColor(ArrayList<Entry> yVals1,ArrayList<String> xVals,String[] label,int[] points,int[] color,String centerText){

        // Only nonzero counts get a slice and a key row, and each kept entry keeps its category
        // index 0, 1 or 2 as its x index.
        mChart.setCenterText(centerText);

        if (points[0]!= 0) {
            yVals1.add(new Entry(Integer.valueOf(points[0]), 0));
            xVals.add("");
            setColorPos="1";
            addViews(label[0], color[0]);
        }

        if (points[1]!= 0) {
            yVals1.add(new Entry(Integer.valueOf(points[1]), 1));
            xVals.add("");
            addViews(label[1], color[1]);
            // On a first call setColorPos can only be empty or "1" at this point, so the result is
            // "12" or "2".
            if (setColorPos.equals("1")){
                setColorPos="12";}
            else
            {setColorPos="2";}
        }

        if (points[2]!= 0) {
            yVals1.add(new Entry(Integer.valueOf(points[2]), 2));
            xVals.add("");
            addViews(label[2], color[2]);

            // Extends whatever categories are already recorded; for example, "2" becomes "23", and
            // with nothing recorded the result is just "3".
            if (setColorPos.equals("1")){
                setColorPos="13";}
            else if(setColorPos.equals("2")){
                setColorPos="23";}
            else if (setColorPos.equals("12")) {
                setColorPos = "123";
            }
            else
            {setColorPos="3";}
        }

        pieDataSet(yVals1,xVals,colorFinal(color));
    } // end method

    /**
     * Turns setColorPos into the colours of the kept slices in order, because the data set colours
     * slices by list position. For example, counts 5, 0 and 3 give "13", so the two slices get
     * colours 0 and 2. If every count was 0 and setColorPos is still empty, the last branch
     * returns all three colours, but there are no slices to colour.
     */
    private int[] colorFinal(int[] color){
        int[] colorFinal;
        if (setColorPos.equals("1")){
            colorFinal= new int[]{color[0]};
        }else if (setColorPos.equals("2")){
            colorFinal= new int[]{color[1]};
        } else if (setColorPos.equals("3")){
            colorFinal= new int[]{color[2]};
        } else if (setColorPos.equals("12")){
            colorFinal= new int[]{color[0], color[1]};
        } else if (setColorPos.equals("13")){
            colorFinal= new int[]{color[0], color[2]};
        } else if (setColorPos.equals("23")){
            colorFinal= new int[]{color[1], color[2]};
        } else {
            colorFinal= new int[]{color[0], color[1], color[2]};
        }
        return  colorFinal;
    } // end method

    /**
     * Appends one key row: a 20 by 20 pixel square in the slice colour followed by its label. Rows
     * are added to layout in call order, so the key lists categories in the same order as the
     * slices.
     */
    private void addViews(String label, int color) {
        lLayout = new LinearLayout(context);
        lLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lLayout.setGravity(Gravity.CENTER_VERTICAL);
        lLayout.setOrientation(LinearLayout.HORIZONTAL);
        lLayout.setPadding(5, 0, 0, 0);
        // text view
        text = new TextView(context);
        text.setPadding(5, 0, 0, 0);
        text.setText(label);

        // image view
        img = new ImageView(context);
        img.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
        img.setBackgroundColor(color);

        // add image and text view into linear layout
        lLayout.addView(img);
        lLayout.addView(text);
        // add linear layout into layout
        layout.addView(lLayout);
    }

    /**
     * Slices are separated by a gap of 2 and carry empty x labels. The description text is
     * cleared, so no description is drawn.
     */
    private void pieDataSet(ArrayList<Entry> yVals1,ArrayList<String> xVals,int color[]){

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(2f);
        dataSet.setColors(color);
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new MyValueFormatter("Q s : "));
        mChart.setData(data);
        mChart.setDescriptionColor(Color.WHITE);
        mChart.setDescription("");
    }

    // Called when the Summary fragment is created; in history mode the values are read from the database
    private void oneTimeExecuteSummary(ArrayList<Entry> yVals1,ArrayList<String> xVals,String source) {

        // Test mode needs no work here, because pieChartTest has already passed the counts to
        // labelAndPoints.
        if (source.equals("piechartTest"))
        {
            // do nothing because it already get these values
        }else {

            // Any failure while opening, querying or reading is swallowed, which leaves the chart
            // without data.
            try {
                database = context.openOrCreateDatabase("temp.db", Context.MODE_PRIVATE, null);

                // read the row of the selected test
                Cursor cursor = database.rawQuery("SELECT * FROM '" + tableName + "' WHERE id='" + MultipleChartsMainTab.id + "'", null);
                // Columns 19, 20 and 21 are read as the correct, wrong and skipped counts, and
                // each matching row is drawn through labelAndPoints.
                if (cursor.getCount() != 0) {
                    while (cursor.moveToNext()) {
                        int getCorrectAnswer = cursor.getInt(19);
                        int getWrongAnswer = cursor.getInt(20);
                        int skippedQuestion = cursor.getInt(21);
                        labelAndPoints(yVals1,xVals,"Correct", "Incorrect", "Skipped",getCorrectAnswer,getWrongAnswer,skippedQuestion);
                    }
                }
                cursor.close();
                database.close();
            }catch (Exception e){}
        }

        // The flag is set even when the read failed or found no row.
        MultipleChartsMainTab.oneTimeExecuteSummary=1;
    }
}
