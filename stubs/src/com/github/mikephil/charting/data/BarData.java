// Stand-in for MPAndroidChart 2.0's BarData: x labels plus one BarDataSet.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class BarData extends ChartData<BarDataSet> {
    public BarData(ArrayList<String> xVals, BarDataSet dataSet) { super(xVals, dataSet); }
}
