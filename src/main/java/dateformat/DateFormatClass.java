package dateformat;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Class to format the date
 */
@SuppressLint("SimpleDateFormat")
public class DateFormatClass {

    /**
     * Static and overwritten on every call; the array returned is the one stored here.
     */
    static String[] dateArr;

    /**
     * Method to format the date
     * Return  the formated date
     * @param date
     * @return
     */
    public static String[] formatDate(String date) {
        // Input must be year-month-day followed by 24-hour time. The result is {day/month/year,
        // hour:minute:second}. On a parse failure or null input, the pattern strings themselves
        // are returned instead of values.
        try {

            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parsedDate = inputFormat.parse(date);
            DateFormat newDate = new SimpleDateFormat("dd/MM/yyyy");
            DateFormat newTime = new SimpleDateFormat("HH:mm:ss");
            dateArr = new String[]{newDate.format(parsedDate), newTime.format(parsedDate)};

        } catch (Exception e) {
            //possible exception to format date
            dateArr = new String[]{"dd/MM/yyyy", "hh:mm:ss"};
        }

        return dateArr;
    }

}
