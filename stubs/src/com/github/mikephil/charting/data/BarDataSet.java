// Stand-in for MPAndroidChart 2.0's BarDataSet: a DataSet of bars.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(ArrayList<BarEntry> yVals, String label) { super(yVals, label); }
}
