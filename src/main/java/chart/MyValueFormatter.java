package chart;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Formats chart values with a DecimalFormat pattern that is fixed at construction. An invalid
 * pattern throws in the constructor.
 */
public class MyValueFormatter implements ValueFormatter {

    private DecimalFormat mFormat;
    //creating a decimal format
    public MyValueFormatter(String text) {

        super(); mFormat = new DecimalFormat(text);
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value).toString() ; // format the float value with the decimal format
    }

}
