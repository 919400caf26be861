/*
 * Draws a pie chart of per-topic values and a colour-keyed list of topic names inside a tab
 * fragment. onCreateView reads the static testType and temp fields of MultipleChartsMainTab to
 * pick a path: the test path parses comma-separated strings held in MultipleChartsMainTab, and the
 * history path reads one stored row from temp.db. Both paths shorten each topic to its initials
 * for the slice labels and add one legend row per topic to the layout. The oneTimeExecuteTopic
 * method is shared by both paths and, whenever it is reached, sets the
 * MultipleChartsMainTab.oneTimeExecuteTopic flag to 1.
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
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

import lettercase.CamelCase;

import screensize.ScreenSize;

public class TopicTab extends Fragment {

    //To identify each fragment on view page
    public static final String ARG_PAGE = "ARG_PAGE";

    //page number of this fragment
    private int mPage;

    //variable for piechart
    private PieChart mChart;

    //varaible for database to get fragment values
    SQLiteDatabase database;
    /**
     * Set in onCreate from the hosting activity, and used later for the screen-size check, for new
     * views and for opening the database.
     */
    Context context;
    /**
     * Copied from testType, so the history query reads the table named after the current test
     * type.
     */
    String tableName;

    //linear layout to add textviews and imageviews
    LinearLayout layout;

    //color array
    int[] colorArray = {Color.rgb(215, 80, 136),
            Color.rgb(254, 149, 6), Color.rgb(241, 236, 113),
            Color.rgb(105, 166, 132), Color.rgb(52, 194, 208)};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured here because onCreateView and every chart method after it use
        // this context.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_topic, container, false);
        mChart = (PieChart) rootView.findViewById(R.id.topicFragmentChart);
        layout = (LinearLayout) rootView.findViewById(R.id.topicsFragmentLLayout);
        // The whole choice below depends on static state in MultipleChartsMainTab that must be set
        // before this tab is created.
        tableName = MultipleChartsMainTab.testType;

        // Only the three test types, each paired with temp equal to the same type or to
        // "chartHistory", draw anything; any other pair leaves the chart without data and the
        // legend layout empty.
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

    // Setting the Piechart of chats history for each fragment
    private void pieChartHistory() {

        //chart appearance
        mChart.setHoleColorTransparent(true);
        // Hole radius is a percentage of the pie radius, so half the pie is hollow and holds the
        // "Topics" centre text.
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

        try {
            // The screen-size result is turned into a string and compared with "Large"; if the
            // call throws, it is ignored and the default centre text size stays.
            if (((String.valueOf(ScreenSize.screenSize(context)).equals("Large")))) {
                mChart.setCenterTextSize(24f);
            }
        } catch (Exception ex) {

        }

        try {


            // Setting the text for chart center
            mChart.setCenterText("Topics");

            // On this path oneTimeExecuteTopic fills both lists and sets chart data itself; the
            // data set built below is rebuilt from those same lists, so the chart ends up with the
            // same entries.
            oneTimeExecuteTopic(yVals1, xVals, "piechartHistory");

            PieDataSet dataSet = new PieDataSet(yVals1, "");

            // Setting the space between slices
            dataSet.setSliceSpace(2f);

            // For setting the colors to pie chart
            dataSet.setColors(ColorTemplate.JOYFUL_COLORS);
            PieData data = new PieData(xVals, dataSet);



            data.setValueFormatter(new MyValueFormatter(""));

            mChart.setData(data);

            // set the description color of the chart
            mChart.setDescriptionColor(Color.WHITE);
            mChart.setDescription("");

            mChart.animateXY(1500, 1500);

        } catch (StringIndexOutOfBoundsException e) {
            // The legend rows already added stay on screen; only the centre text changes.
            mChart.setCenterText("No performance");
        }
    }

    // Setting the Piechart for each fragment
    private void pieChartTest() {

        //chart appearance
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

        try {
            if (((String.valueOf(ScreenSize.screenSize(context)).equals("Large")))) {
                mChart.setCenterTextSize(24f);
            }
        } catch (Exception ex) {

        }


        // Setting the text for chart center
        mChart.setCenterText("Topics");

        try {

            // Fills both lists from the static strings and builds the legend rows; it must run
            // before the data set is built from those lists.
            databaseGetTopic(yVals1, xVals);

            PieDataSet dataSet = new PieDataSet(yVals1, "");

            // Setting the space between slices
            dataSet.setSliceSpace(2f);

            // For setting the colors to pie chart
            dataSet.setColors(ColorTemplate.JOYFUL_COLORS);
            PieData data = new PieData(xVals, dataSet);


            data.setValueFormatter(new MyValueFormatter(""));

            mChart.setData(data);

            // set the description color of the chart
            mChart.setDescriptionColor(Color.WHITE);
            mChart.setDescription("");

            mChart.animateXY(1500, 1500);

            // Passing "piechartTest" skips the database read, so this call only sets the shared
            // flag; it is skipped when an exception is thrown above.
            oneTimeExecuteTopic(yVals1, xVals, "piechartTest");

        } catch (StringIndexOutOfBoundsException e) {
            mChart.setCenterText("No performance");
        }
    }

    // get the values from the MultipleChartsMainTab for each chart
    private void databaseGetTopic(ArrayList<Entry> yVals1, ArrayList<String> xVals) {

        String yVal = MultipleChartsMainTab.yValTopic;
        // Each comma-separated piece becomes one slice value; for example "3,x,5" gives 3, 0 and 5
        // because the unparseable piece counts as 0.
        for (String data : yVal.split(",")) {
            //values that are not numbers count as 0
            int getyVals = 0;
            try {
                getyVals = Integer.parseInt(data);
            } catch (NumberFormatException e) {
            }
            // Every entry uses x index 0, and slices are paired with labels by their list
            // position.
            yVals1.add(new Entry(getyVals, 0));

        }

        //set layout for the imageview and textviews

        int j = 0;

        String xVal = MultipleChartsMainTab.xValTopic;
        // The label count comes from this string and the value count from yValTopic; nothing here
        // checks that the two counts match.
        for (String data1 : xVal.split(",")) {
            //get the X values
            data1 = CamelCase.toCamelCase(data1);
            // The slice label uses the initials, while the legend text below shows the full
            // camel-cased name.
            xVals.add(generateInitials(data1));

            LinearLayout lLayout = new LinearLayout(context);
            lLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            lLayout.setGravity(Gravity.CENTER_VERTICAL);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setPadding(5, 0, 0, 0);


            TextView text = new TextView(context);
            text.setPadding(5, 0, 0, 0);
            text.setText(data1);

            ImageView img = new ImageView(context);
            // The swatch size is given in raw pixels, so it appears smaller on denser screens.
            img.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            img.setBackgroundColor(colorArray[j]);

            // The colour index cycles through the five colorArray entries, so the sixth topic gets
            // colorArray[0] again.
            ++j;
            if (j == 5) {
                j = 0;
            }

            lLayout.addView(img);
            lLayout.addView(text);

            layout.addView(lLayout);
        }

    }


    //  for getting the values from the database

    private void oneTimeExecuteTopic(ArrayList<Entry> yVals1, ArrayList<String> xVals, String getChart) {

        // Only the history path reads the database; any other value skips straight to setting the
        // flag.
        if (!getChart.equals("piechartTest")) {
            Cursor cursor = null;
            try {
                //create or connect to received data table in database
                database = context.openOrCreateDatabase("temp.db", Context.MODE_PRIVATE, null);
                //get data from database
                cursor = database.rawQuery("SELECT * FROM '" + tableName + "' WHERE id=?",
                        new String[]{String.valueOf(MultipleChartsMainTab.id)});

                //checking whether any rows were returned

                if (cursor.getCount() != 0) {
                    while (cursor.moveToNext()) {

                        // The colour index restarts for each returned row, so every row's legend
                        // begins with the first colour.
                        int j = 0;

                        // Columns are read by position, so the values stay correct only if the
                        // table keeps the values list at index 15 and the names list at index 16.
                        String getyVals = cursor.getString(15);
                        String getxVals = cursor.getString(16);

                        for (String data : getyVals.split(",")) {
                            // Unlike databaseGetTopic, a non-numeric piece throws here; the catch
                            // below then stops reading, and entries already added stay in the
                            // lists.
                            int yValue = Integer.parseInt(data);
                            yVals1.add(new Entry(yValue, 0));

                        }


                        for (String data1 : getxVals.split(",")) {
                            data1 = CamelCase.toCamelCase(data1);
                            xVals.add(generateInitials(data1));
                            LinearLayout lLayout = new LinearLayout(context);
                            lLayout.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            lLayout.setGravity(Gravity.CENTER_VERTICAL);
                            lLayout.setOrientation(LinearLayout.HORIZONTAL);
                            lLayout.setPadding(5, 0, 0, 0);


                            TextView text = new TextView(context);
                            text.setPadding(5, 0, 0, 0);
                            text.setText(data1);


                            ImageView img = new ImageView(context);
                            img.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
                            img.setBackgroundColor(colorArray[j]);


                            ++j;
                            if (j == 5) {
                                j = 0;
                            }
                            lLayout.addView(img);
                            lLayout.addView(text);

                            layout.addView(lLayout);
                        }

                        // Built once per row from lists that keep growing, so if several rows
                        // match the id, the last chart shows the slices of all of them together.
                        PieDataSet dataSet = new PieDataSet(yVals1, "");

                        // Setting the space between slices
                        dataSet.setSliceSpace(2f);
                        dataSet.setColors(ColorTemplate.JOYFUL_COLORS);


                        PieData data = new PieData(xVals, dataSet);

                        data.setValueFormatter(new MyValueFormatter(""));
                        mChart.setData(data);
                        mChart.setDescriptionColor(Color.WHITE);
                        mChart.setDescription("");
                        mChart.animateXY(1500, 1500);

                    }
                }
                // Closing both here and in the catch releases the database whether or not the loop
                // finishes.
                cursor.close();
                database.close();
            } catch (Exception ex) {
                // A bad stored value or a failed query still releases the cursor and the database.
                if (cursor != null) cursor.close();
                if (database != null) database.close();
            }
        }


        // Reached on every call, including after a caught exception, so MultipleChartsMainTab can
        // see that this tab has run.
        MultipleChartsMainTab.oneTimeExecuteTopic = 1;

    }

    /**
     * Takes the first character of each space-separated word, so "Time And Work" gives "TAW"; an
     * empty word from a leading or doubled space, or an empty string, makes substring throw
     * StringIndexOutOfBoundsException, which the chart methods catch and show as "No performance".
     */
    public static String generateInitials(String original) {
        String ret = "";
        for (String val : original.split(" ")) {
            ret += val.substring(0, 1);
        }
        return ret;
    }

}
