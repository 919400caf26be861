// Stand-in for MPAndroidChart 2.0's DataSet: keeps entries, label, colours and value settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;

/**
 * Holds a chart series' entries, label, colours and value-label settings in plain fields that
 * setters replace and getters return; nothing here draws.
 */
public abstract class DataSet<T extends Entry> {
    protected ArrayList<T> mYVals;
    protected String mLabel;
    protected ArrayList<Integer> mColors = new ArrayList<>();
    protected boolean mDrawValues = true;
    protected ValueFormatter mValueFormatter;

    public DataSet(ArrayList<T> yVals, String label) {
        mYVals = yVals;
        mLabel = label;
        mColors.add(0xFF8CEAFF); // the library's default colour
    }

    public ArrayList<T> getYVals() { return mYVals; }

    public int getEntryCount() { return mYVals.size(); }

    public String getLabel() { return mLabel; }

    public void setColors(int[] colors) {
        mColors = new ArrayList<>();
        for (int c : colors) mColors.add(c);
    }

    public ArrayList<Integer> getColors() { return mColors; }

    /** Colours repeat when there are more entries than colours. */
    public int getColor(int index) { return mColors.get(index % mColors.size()); }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }

    public ValueFormatter getValueFormatter() { return mValueFormatter; }
}
