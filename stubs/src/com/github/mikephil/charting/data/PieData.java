// Stand-in for MPAndroidChart 2.0's PieData: x labels plus one PieDataSet.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class PieData extends ChartData<PieDataSet> {
    public PieData(ArrayList<String> xVals, PieDataSet dataSet) { super(xVals, dataSet); }
}
