package hidekeyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Class to hide the keyboard
 */
public class HideKeyboard {

    /**
     * Method to hide the keyboard
     * @param v
     * @param mContext
     */
    public static void hideKeyboard(View v, Context mContext) {
        try {
            final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // mContext must be an Activity that has a focused view. Otherwise the cast or
            // getCurrentFocus fails, and the catch leaves the keyboard as it is.
            imm.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            //Can't hide the keyboard
        }
    }

}
