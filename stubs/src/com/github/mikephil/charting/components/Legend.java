// Stand-in for MPAndroidChart 2.0's Legend: keeps whether it is shown, draws nothing.
package com.github.mikephil.charting.components;

public class Legend {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public boolean isEnabled() { return mEnabled; }
}
