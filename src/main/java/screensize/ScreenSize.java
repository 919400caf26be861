/*
 * Maps the screen-size bits of the device configuration to the words "Large", "Normal" or "Small".
 */
package screensize;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenSize {
	public static String screenSize(Context mContext)
	{	
		// The mask keeps only the size bits of screenLayout; any other size, including extra-large
		// or undefined, falls to the default sentence rather than a size word.
		int screenSize = mContext.getResources().getConfiguration().screenLayout &
		        Configuration.SCREENLAYOUT_SIZE_MASK;
		String screen_size = null;	
		
		switch (screenSize) {
        case Configuration.SCREENLAYOUT_SIZE_LARGE:
            screen_size = "Large";
            break;
        case Configuration.SCREENLAYOUT_SIZE_NORMAL:
            screen_size = "Normal";
            break;
        case Configuration.SCREENLAYOUT_SIZE_SMALL:
            screen_size = "Small";
            break;
        default:
            screen_size = "Screen size is neither large, normal or small";
        }
		return screen_size;
	}
}
