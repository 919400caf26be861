// Stand-in for MPAndroidChart 2.0's PieDataSet: a DataSet with a slice gap.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class PieDataSet extends DataSet<Entry> {
    private float mSliceSpace;

    public PieDataSet(ArrayList<Entry> yVals, String label) { super(yVals, label); }

    public void setSliceSpace(float degrees) { mSliceSpace = degrees; }

    public float getSliceSpace() { return mSliceSpace; }
}
