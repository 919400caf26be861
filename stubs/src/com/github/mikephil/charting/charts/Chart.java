// Stand-in for MPAndroidChart 2.0's Chart: a plain View that keeps what it is given, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected String mDescription = "Description";
    protected int mDescriptionColor;
    protected boolean mTouchEnabled = true;
    protected final Legend mLegend = new Legend();

    public Chart(Context context) { super(context); }

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() { return mData; }

    public void setDescription(String desc) { mDescription = desc; }

    public void setDescriptionColor(int color) { mDescriptionColor = color; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public Legend getLegend() { return mLegend; }

    /** Nothing is drawn, so an animation is just a redraw. */
    public void animateXY(int durationMillisX, int durationMillisY) { invalidate(); }

    public void animateY(int durationMillis) { invalidate(); }
}
