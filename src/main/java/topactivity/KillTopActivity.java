/*
 * Starts the given screen with the clear-top and new-task flags, then finishes the caller if it is
 * an Activity; a plain Context only starts the screen.
 */
package topactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens a screen and closes the caller and every screen above that one in the task.
 */
public class KillTopActivity {

    public static void open(Context context, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity)
            ((Activity) context).finish();
    }
}
