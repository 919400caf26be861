/*
 * Runs the app from Splash under Robolectric and prints each screen it reaches: its class name,
 * its title, then every visible text found by walking the view tree depth first. start() opens
 * Splash and prints the screen Splash starts. If that screen is LoginActivity and the login
 * property holds a colon, it types both halves into the login fields, presses the button and
 * prints the next screen. print() opens the home drawer first so the header texts are in the tree.
 */
package com.cat.quantitativeaptitude;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches Splash against the replacement quiz server and prints
 * the screen it reaches; with -Dlogin=email:password it logs in and prints the next screen.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Splash splash = Robolectric.setupActivity(Splash.class);
        Activity screen = open(waitForStarted(splash));
        print(screen);
        String login = System.getProperty("login", "");
        if (screen instanceof LoginActivity && login.contains(":")) {
            type(screen, R.id.loginEmailEditText, login.substring(0, login.indexOf(':')));
            type(screen, R.id.loginPasswordEditText, login.substring(login.indexOf(':') + 1));
            screen.findViewById(R.id.loginButton).performClick();
            print(open(waitForStarted(screen)));
        }
    }

    private static void print(Activity screen) {
        if (screen instanceof HomeScreen) {
            // The student's name and e-mail are in the drawer header.
            ((DrawerLayout) screen.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
            // Idling the main looper runs the queued drawer work before the tree is walked; the
            // false argument opens the drawer without animation.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== Screen: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text that is shown wins. An empty EditText prints its hint in brackets, and any
            // other empty text prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : view instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty())
                System.out.println("   " + shown);
        }
        // Recursing into each child in index order keeps the printout in on-screen tree order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
