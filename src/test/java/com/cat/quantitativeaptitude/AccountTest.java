/*
 * Exercises account flows end to end. Each test drives real screens by typing into fields and
 * clicking buttons. It then waits for the app's requests to the test server to come back as a
 * toast, dialog, field error or started screen. The wait helpers consume what they find, either by
 * resetting the toast record or by skipping a previous dialog, so consecutive checks in one test
 * never match a stale result. Correct verification codes come from server.smsCode for the number
 * used, so they are not written into the tests.
 */
package com.cat.quantitativeaptitude;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alertdialog.AlertDialog;
import menuitems.ChangePassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Register, OTP, log in, forgot and change password, log out, against the replacement server. */
public class AccountTest extends AppTestBase {

    @Test
    public void loginOpensHomeWithNameAndEmail() throws Exception {
        Activity home = logIn("asha@mail.example", "asha123");
        assertEquals(HomeScreen.class, home.getClass());
        assertHeader(home, "Asha Rao", "asha@mail.example");
        // Besides the drawer header, a successful login must leave the session marker and the
        // verified email in their preference files.
        assertEquals("home", pref("Session", "session"));
        assertEquals("asha@mail.example", pref("otpVerify", "email"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity login = login("asha@mail.example", "asha999");
        waitToast("Email or password that you entered is incorrect");
        // A refused login shows only the toast and starts no other screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unsubscribedStudentSubscribesThenLogsIn() throws Exception {
        login("meena@mail.example", "meena123");
        // An unsubscribed account gets a subscription dialog instead of the home screen.
        // Confirming it leads to a second, framework AlertDialog, and only then does logging in
        // again succeed.
        AlertDialog subscribe = waitDialog(AlertDialog.class, null);
        assertEquals("Subscription", text(subscribe, R.id.titletextView1));
        subscribe.findViewById(R.id.entranzzTestWarningOkButton).performClick();
        Dialog done = waitDialog(android.support.v7.app.AlertDialog.class, null);
        assertEquals("Thank you! Your subscription has been confirmed, Please login.", text(done, android.R.id.message));
        assertHeader(logIn("meena@mail.example", "meena123"), "Meena Iyer", "meena@mail.example");
    }

    @Test
    public void studentWithoutMobileGivesNumberThenCode() throws Exception {
        LoginActivity login = login("karan@mail.example", "karan123");
        // An account with no mobile number is asked for one first, then for the code sent to it.
        // LoginActivity starts the next screen only after the code is accepted.
        MobileNumberForOTP number = waitDialog(MobileNumberForOTP.class, null);
        ((TextView) number.findViewById(R.id.mobileNumberEditText)).setText("9876500104");
        number.findViewById(R.id.submitNumberButton).performClick();
        verify(waitDialog(OTPVerification.class, null), server.smsCode("9876500104"));
        assertHeader(open(waitForStarted(login)), "Karan Shah", "karan@mail.example");
    }

    @Test
    public void unverifiedMobileAsksForCode() throws Exception {
        LoginActivity login = login("divya@mail.example", "divya123");
        OTPVerification otp = waitDialog(OTPVerification.class, null);
        // A wrong code keeps the same dialog open and shows a toast, so the right code can then be
        // entered into that same dialog.
        verify(otp, "0");
        waitToast("Please check your verification code");
        verify(otp, server.smsCode("9876500005"));
        assertHeader(open(waitForStarted(login)), "Divya Nair", "divya@mail.example");
    }

    @Test
    public void registerThenResendAndChangeNumber() throws Exception {
        Register register = register("Neha Gupta", "neha@mail.example", "neha1234", "9876500111");
        OTPVerification otp = waitDialog(OTPVerification.class, null);
        // The first resend sends a new code and records resend as "1" in otpVerify. A second
        // resend instead switches the dialog to the number field, as the visibility checks show.
        otp.findViewById(R.id.resendOtpTextView).performClick();
        waitToast("Verification code is sent to your mobile");
        assertEquals("1", pref("otpVerify", "resend"));
        otp.findViewById(R.id.resendOtpTextView).performClick();
        assertEquals("Please Re-type or change your number", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, otp.findViewById(R.id.mobileNumberLayout).getVisibility());
        assertEquals(View.GONE, otp.findViewById(R.id.otpLayout).getVisibility());
        ((TextView) otp.findViewById(R.id.mobileNumberEditText)).setText("9876500112");
        otp.findViewById(R.id.submitNumberButton).performClick();
        // Submitting a changed number opens a new OTP dialog, so waitDialog is told to skip the
        // old one.
        OTPVerification next = waitDialog(OTPVerification.class, otp);
        verify(next, server.smsCode("9876500112"));
        assertHeader(open(waitForStarted(register)), "Neha Gupta", "neha@mail.example");
    }

    @Test
    public void registerRefusesBadFieldsAndTakenEmailOrMobile() throws Exception {
        // Each field breaks its own rule: the name is too short, the email incomplete, the
        // password short and the number short. The second pass checks the messages for empty
        // fields.
        Register register = register("N", "neha@", "ab", "12345");
        assertEquals(register.getString(R.string.name_length), error(register, R.id.inputNameSignUp));
        assertEquals(register.getString(R.string.error_inValid_email), error(register, R.id.inputEmailSignUp));
        assertEquals(register.getString(R.string.error_invalid_password_lenght), error(register, R.id.inputPasswordSignUp));
        assertEquals(register.getString(R.string.invalid_mobile_number), error(register, R.id.inputNumberSignUp));
        register = register("", "", "", "");
        assertEquals(register.getString(R.string.enter_user_name), error(register, R.id.inputNameSignUp));
        assertEquals(register.getString(R.string.error_empty_email), error(register, R.id.inputEmailSignUp));
        assertEquals(register.getString(R.string.error_password), error(register, R.id.inputPasswordSignUp));
        assertEquals(register.getString(R.string.error_mobile_number), error(register, R.id.inputNumberSignUp));
        assertNull(ShadowDialog.getLatestDialog()); // no request was sent
        // Valid fields reach the server, which refuses first an email already on file and then a
        // mobile number already on file, each with its own toast.
        register("Asha Rao", "asha@mail.example", "asha1234", "9876500199");
        waitToast("This email id is already registered with us");
        register("Asha Two", "asha2@mail.example", "asha1234", "9876500001");
        waitToast("Mobile number already registered");
    }

    @Test
    public void registerOpenedOfflineSignsUpOnceOnline() throws Exception {
        // The register screen is created while offline, and the network is restored only
        // afterwards. The sign-up click still reaches the server, as the duplicate-email toast
        // proves.
        NetworkInfo mobile = network(null);
        Register register = Robolectric.setupActivity(Register.class);
        network(mobile);
        type(register, R.id.usernameSignUpEntranzzEditText, "Asha Rao");
        type(register, R.id.emailIdSignUpEntranzzEditText, "asha@mail.example");
        type(register, R.id.passwordSignUpEntranzzEditText, "asha1234");
        type(register, R.id.mobileNoSignUpEntranzzEditText, "9876500199");
        register.findViewById(R.id.signupSignUpEntranzzButton).performClick();
        waitToast("This email id is already registered with us");
    }

    @Test
    public void forgotPassword() throws Exception {
        ForgotPassword forgot = Robolectric.setupActivity(ForgotPassword.class);
        // An empty email is caught on the device. An unknown email goes to the server and returns
        // a toast. A known email ends in a confirmation dialog.
        forgot.findViewById(R.id.forgotSubmitEntranzzButton).performClick();
        assertEquals(forgot.getString(R.string.error_empty_email), error(forgot, R.id.inputEmailForgot));
        type(forgot, R.id.forgotEmailIdEntranzzEditText, "nobody@mail.example");
        forgot.findViewById(R.id.forgotSubmitEntranzzButton).performClick();
        waitToast("Email id is not registered with us");
        type(forgot, R.id.forgotEmailIdEntranzzEditText, "asha@mail.example");
        forgot.findViewById(R.id.forgotSubmitEntranzzButton).performClick();
        assertEquals("Password is successfully sent to your email",
                text(waitDialog(android.support.v7.app.AlertDialog.class, null), android.R.id.message));
    }

    @Test
    public void changePasswordFromMenu() throws Exception {
        Activity home = logIn("ravi@mail.example", "ravi123");
        shadowOf(home).clickMenuItem(R.id.menu_ChangePassword);
        ChangePassword change = open(waitForStarted(home));
        // The first three attempts fail in turn on the empty old password, the new password equal
        // to the old, and a confirmation that does not match. The fourth, with a wrong old
        // password, is answered by a toast after the request.
        changePassword(change, "", "ravi456", "ravi456");
        assertEquals("Enter current password", error(change, R.id.inputOldPasswordChange));
        changePassword(change, "ravi123", "ravi123", "ravi123");
        assertEquals("Current password and New password is same, please try another password",
                error(change, R.id.inputNewPasswordChange));
        changePassword(change, "ravi123", "ravi456", "ravi457");
        assertEquals("New password and confirm password did not match", error(change, R.id.inputConfirmPasswordChange));
        changePassword(change, "ravi999", "ravi456", "ravi456");
        waitToast("Current password did not match. Please, try again.");
        changePassword(change, "ravi123", "ravi456", "ravi456");
        assertEquals("Password is successfully changed.",
                text(waitDialog(android.support.v7.app.AlertDialog.class, null), android.R.id.message));
        // Logging in with the new password proves the change took effect.
        assertEquals(HomeScreen.class, logIn("ravi@mail.example", "ravi456").getClass());
    }

    @Test
    public void changePasswordOpenedAgainChecksOnlyWhatIsTyped() throws Exception {
        // Text typed into one instance must not carry over to a fresh one, so the check runs
        // against the new screen's empty old-password field.
        ChangePassword earlier = Robolectric.setupActivity(ChangePassword.class);
        type(earlier, R.id.oldPasswordEditText, "ravi123");
        type(earlier, R.id.newPasswordEditText, "ravi456");
        type(earlier, R.id.confirmPasswordEditText, "ravi456");
        ChangePassword again = Robolectric.setupActivity(ChangePassword.class);
        again.findViewById(R.id.changePasswordButton).performClick();
        assertEquals("Enter current password", error(again, R.id.inputOldPasswordChange));
    }

    @Test
    public void logoutFromMenuAndDrawer() throws Exception {
        Activity home = logIn("asha@mail.example", "asha123");
        // Logging out from the options menu and from the drawer must both clear the session and
        // start LoginActivity. Splash then routes to login, which shows the cleared session is
        // honoured at start-up.
        shadowOf(home).clickMenuItem(R.id.menu_logout);
        assertLoggedOut(home);
        assertEquals(LoginActivity.class, open(waitForStarted(Robolectric.setupActivity(Splash.class))).getClass());
        home = logIn("asha@mail.example", "asha123");
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawerLogout, 0);
        assertLoggedOut(home);
    }

    @Test
    public void validationWords() {
        // Validation returns status words rather than booleans. A number with surrounding spaces
        // still passes, while a blank one counts as empty rather than invalid.
        Validation v = new Validation();
        assertEquals("valid", v.userName("Asha Rao"));
        assertEquals("nameLength", v.userName("As"));
        assertEquals("inValid", v.userName("Asha_1"));
        assertEquals("valid", v.email("asha@mail.example"));
        assertEquals("inValid", v.email("asha@"));
        assertEquals("valid", v.password("asha123"));
        assertEquals("passwordLength", v.password("a1"));
        assertEquals("inValid", v.password("asha 123"));
        assertEquals("valid", v.validatePhoneNumber(" 9876500001 "));
        assertEquals("empty", v.validatePhoneNumber(" "));
        assertEquals("inValid", v.validatePhoneNumber("98765abc01"));
    }

    private void assertLoggedOut(Activity home) throws Exception {
        // waitForStarted removes the intent it finds, so each logout check sees only the screen
        // that logout started.
        Intent next = waitForStarted(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After logout the session key holds an empty string, not a missing value.
        assertEquals("", pref("Session", "session"));
    }

    static void assertHeader(Activity home, String name, String email) {
        assertEquals(name, header(home, R.id.dashBoardUserName));
        assertEquals(email, header(home, R.id.dashBoardEmailId));
    }

    static String header(Activity home, int id) {
        // Reads from the drawer's first header view, where the name and email are shown.
        return ((TextView) ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the key is absent, which lets assertions tell a missing value from an
     * empty one.
     */
    private String pref(String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    private static LoginActivity login(String email, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.loginEmailEditText, email);
        type(login, R.id.loginPasswordEditText, password);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    private static Register register(String name, String email, String password, String mobile) {
        Register register = Robolectric.setupActivity(Register.class);
        type(register, R.id.usernameSignUpEntranzzEditText, name);
        type(register, R.id.emailIdSignUpEntranzzEditText, email);
        type(register, R.id.passwordSignUpEntranzzEditText, password);
        type(register, R.id.mobileNoSignUpEntranzzEditText, mobile);
        register.findViewById(R.id.signupSignUpEntranzzButton).performClick();
        return register;
    }

    /** Sets the mobile network the app checks (null: offline) and returns the one it had. */
    static NetworkInfo network(NetworkInfo mobile) {
        // Returning the previous info lets a test put back exactly what it replaced, as
        // registerOpenedOfflineSignsUpOnceOnline does.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo had = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        return had;
    }

    private static void changePassword(ChangePassword change, String old, String password, String confirm) {
        type(change, R.id.oldPasswordEditText, old);
        type(change, R.id.newPasswordEditText, password);
        type(change, R.id.confirmPasswordEditText, confirm);
        change.findViewById(R.id.changePasswordButton).performClick();
    }

    private static void verify(OTPVerification otp, String code) {
        // Clearing toasts first stops a toast from an earlier step from satisfying the next
        // waitToast.
        ShadowToast.reset();
        ((TextView) otp.findViewById(R.id.otpEditText)).setText(code);
        otp.findViewById(R.id.submitOtpButton).performClick();
    }

    static String text(Object screen, int id) {
        // Serves both dialogs and activities, since tests read text from each; any other object
        // throws ClassCastException.
        View view = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static String error(Activity screen, int layout) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layout)).getError();
        // Null means the field currently shows no error.
        return error == null ? null : error.toString();
    }

    static void waitToast(final String text) throws Exception {
        // Resetting after a match stops the same toast from satisfying a later wait for identical
        // text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Waits for a shown dialog of this type other than the one given. */
    @SuppressWarnings("unchecked")
    static <T extends Dialog> T waitDialog(final Class<T> type, final Dialog old) throws Exception {
        // The identity check against old lets a test wait for a replacement dialog of the same
        // class, and isShowing rules out one that has already been dismissed.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return type.isInstance(d) && d != old && d.isShowing();
        });
        return (T) ShadowDialog.getLatestDialog();
    }
}
