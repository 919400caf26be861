// Stand-in for MPAndroidChart 2.0's PieChart: keeps its data and centre-text settings, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
    protected String mCenterText = "";
    protected float mCenterTextSize;
    protected int mCenterTextColor;
    protected boolean mDrawCenterText = true;
    protected boolean mDrawHole = true;
    protected boolean mHoleTransparent;
    protected float mHoleRadiusPercent = 50f;
    protected float mRotationAngle = 270f;
    protected boolean mRotateEnabled = true;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setCenterText(String text) { mCenterText = text; }

    public String getCenterText() { return mCenterText; }

    /**
     * The size is stored as given and never drawn. MPAndroidChart instead converts it from dp to
     * pixels and sets it on its centre-text paint.
     */
    public void setCenterTextSize(float size) { mCenterTextSize = size; }

    public void setCenterTextColor(int color) { mCenterTextColor = color; }

    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }

    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }

    public void setHoleColorTransparent(boolean enable) { mHoleTransparent = enable; }

    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }

    public float getHoleRadius() { return mHoleRadiusPercent; }

    public void setRotationAngle(float angle) { mRotationAngle = angle; }

    public void setRotationEnabled(boolean enabled) { mRotateEnabled = enabled; }
}
