// Stand-in for MPAndroidChart 2.0's YAxis: keeps its label formatter, draws nothing.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

public class YAxis {
    protected ValueFormatter mValueFormatter;

    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }

    public ValueFormatter getValueFormatter() { return mValueFormatter; }
}
