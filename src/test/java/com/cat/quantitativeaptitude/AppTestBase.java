/*
 * Base for app tests: one quiz server per test class, with its address written into the app's
 * quizServer preferences before every test. Polling helpers drive the main looper so that the
 * app's background replies are delivered. Subclasses use type, logIn, waitFor, waitForStarted and
 * open to act as a user and to follow the screens the app starts.
 */
package com.cat.quantitativeaptitude;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import quizserver.QuizServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement quiz server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static QuizServer server;
    protected Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        // Static, so every test in the class talks to the same server instance; stopServer shuts
        // it down after the last test.
        server = QuizServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        context = RuntimeEnvironment.getApplication();
        // The student allows the phone-state permission Splash asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // Written before each test because a test may overwrite baseUrl, as PushTest does to make
        // requests fail.
        context.getSharedPreferences("quizServer", Context.MODE_PRIVATE).edit().putString("baseUrl", server.baseUrl()).commit();
    }

    /** Lets the app's HTTP tasks run and their replies reach the main thread until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling runs queued main-thread work, which is where replies posted by background
            // tasks arrive. The sleep gives those tasks real time before the next check, and the
            // loop gives up after 10000 ms.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            Thread.sleep(20);
        }
        fail("timed out waiting for the app");
    }

    /** Waits for the activity to start another screen, and returns that intent. */
    protected static Intent waitForStarted(final Activity activity) throws Exception {
        // A one-element array lets the anonymous callable hand the intent back.
        // getNextStartedActivity removes the intent from the queue, so a second wait needs a new
        // start.
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Starts the screen an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent's component name, so the intent must name an explicit
        // screen. setup then runs the create-through-resume lifecycle with this intent.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        return controller.setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through LoginActivity, as a student would, and returns the screen it opens. */
    protected static Activity logIn(String email, String password) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.loginEmailEditText, email);
        type(login, R.id.loginPasswordEditText, password);
        login.findViewById(R.id.loginButton).performClick();
        Intent next = waitForStarted(login);
        assertNotNull(next);
        return open(next);
    }
}
