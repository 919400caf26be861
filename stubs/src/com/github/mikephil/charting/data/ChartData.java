// Stand-in for MPAndroidChart 2.0's ChartData: keeps the x labels and the data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected ArrayList<String> mXVals;
    protected ArrayList<T> mDataSets = new ArrayList<>();

    /**
     * MPAndroidChart 2.0 throws when a data set has more entries than there are x labels; this
     * stub never checks.
     */
    public ChartData(ArrayList<String> xVals, T dataSet) {
        mXVals = xVals;
        mDataSets.add(dataSet);
    }

    public ArrayList<String> getXVals() { return mXVals; }

    public ArrayList<T> getDataSets() { return mDataSets; }

    public int getDataSetCount() { return mDataSets.size(); }

    public T getDataSetByIndex(int index) { return mDataSets.get(index); }

    /** Total number of entries over all data sets. */
    public int getYValCount() {
        int n = 0;
        for (T set : mDataSets) n += set.getEntryCount();
        return n;
    }

    public void setValueFormatter(ValueFormatter f) {
        for (T set : mDataSets) set.setValueFormatter(f);
    }
}
