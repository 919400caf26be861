/*
 * Lets the user change the password by entering the current one, a new one and a confirmation,
 * with validation both while typing and on submit. Each edit copies all three field texts into
 * static strings and re-checks only the edited field, so cross-field checks compare current
 * values. Submit hides the keyboard and runs the three validators in order; only when all of them
 * pass does it start Synchronize in "changePassword" mode, with commonLink plus change_password as
 * the URL.
 */
package menuitems;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.cat.quantitativeaptitude.HomeScreen;
import com.cat.quantitativeaptitude.R;
import com.cat.quantitativeaptitude.Validation;

import oblenex.GlobalDeclaration;

import hidekeyboard.HideKeyboard;

import services.Synchronize;

import topactivity.KillTopActivity;

/**
 * Class to change password
 */

public class ChangePassword extends AppCompatActivity {

    EditText newPassword, confirmPassword, oldPassword;
    TextInputLayout newPasswordError, confirmPasswordError, oldPasswordError;
    Button submit;
    /**
     * The new-password check is driven by the result strings of password(): "passwordLength",
     * "inValid" or "valid".
     */
    Validation validation;
    /**
     * Holds the last password() result for the current password, but validateOldPassword decides
     * only on emptiness.
     */
    String returnOldPassword;
    /**
     * Static copies of the three field texts, refreshed on every edit by MyTextWatcher. Validation
     * reads these, not the EditTexts. They outlive the activity, so onCreate empties them.
     */
    public static String getOldPassword = "", getNewPassword = "", getConfirmPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        getOldPassword = getNewPassword = getConfirmPassword = "";
        //Setting support action bar in activity
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Initialize views
        oldPassword = (EditText) findViewById(R.id.oldPasswordEditText);
        newPassword = (EditText) findViewById(R.id.newPasswordEditText);
        confirmPassword = (EditText) findViewById(R.id.confirmPasswordEditText);
        submit = (Button) findViewById(R.id.changePasswordButton);
        oldPasswordError = (TextInputLayout) findViewById(R.id.inputOldPasswordChange);
        newPasswordError = (TextInputLayout) findViewById(R.id.inputNewPasswordChange);
        confirmPasswordError = (TextInputLayout) findViewById(R.id.inputConfirmPasswordChange);
        validation = new Validation();
        //Add Textwatcher to all three password fields
        oldPassword.addTextChangedListener(new MyTextWatcher(oldPassword));
        newPassword.addTextChangedListener(new MyTextWatcher(newPassword));
        confirmPassword.addTextChangedListener(new MyTextWatcher(confirmPassword));
        //OnClick listener to button
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Hide keyboard
                HideKeyboard.hideKeyboard(v, ChangePassword.this);
                //Checking all the EditTextViews Validation
                if (validateOldPassword() && validateNewPassword() && validateConfirmPassword()) {
                    //Set change password URL
                    String urlStr = GlobalDeclaration.commonLink + "change_password";
                    //Execute AsyncTask
                    Synchronize synchronize = new Synchronize(ChangePassword.this
                            , "changePassword");
                    synchronize.execute(new String[]{urlStr});
                }
            }
        });
    }

    /**
     * Method to Validate the confirm password
     *
     * @return
     */
    private boolean validateConfirmPassword() {
        // An empty confirmation is reported before the match test, so an untouched field asks for
        // input instead of saying that the passwords differ.
        if (getConfirmPassword.isEmpty()) {
            confirmPasswordError.setError("Enter confirm password");
            requestFocus(confirmPassword);
            return false;
        } else if (getNewPassword.equals(getConfirmPassword)) {
            confirmPasswordError.setErrorEnabled(false);
            return true;
        } else {
            confirmPasswordError.setError("New password and confirm password did not match");
            requestFocus(confirmPassword);
            return false;
        }
    }

    /**
     * Method to validate the new password
     *
     * @return
     */
    private boolean validateNewPassword() {
        String returnNewPassword = validation.password(getNewPassword);
        // Sameness is checked first, and equal texts take the else branch even when both are
        // empty: clearing the new field while the current field is blank shows the "same" message,
        // not "Enter new password".
        if (!getOldPassword.equals(getNewPassword)) {
            if (getNewPassword.isEmpty()) {
                newPasswordError.setError("Enter new password");
                requestFocus(newPassword);
                return false;
            } else if (returnNewPassword.equals("passwordLength")
                    || returnNewPassword.equals("inValid")) {
                newPasswordError.setError("Password must be alphanumeric with 6-15 characters long");
                requestFocus(newPassword);
                return false;
            } else if (returnNewPassword.equals("valid")) {
                newPasswordError.setErrorEnabled(false);
            }
            return true;
        } else {
            // The message goes on the new-password layout, while focus moves to the
            // current-password field.
            newPasswordError.setError("Current password and New password is same, please try another password");
            requestFocus(oldPassword);
            return false;
        }
    }

    /**
     * Method to validate old password
     *
     * @return
     */
    private boolean validateOldPassword() {
        returnOldPassword = validation.password(getOldPassword);
        if (getOldPassword.isEmpty()) {
            oldPasswordError.setError("Enter current password");
            requestFocus(oldPassword);
            return false;
        } else {
            oldPasswordError.setErrorEnabled(false);
            return true;
        }

    }

    /**
     * private class to implement Textwatcher to the password fields
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        //Current text change store in this method
        @Override
        public void afterTextChanged(Editable editable) {

            // All three fields are refreshed on every edit, not just the edited one, so a later
            // check on any field compares the current text of the others.
            getOldPassword = oldPassword.getText().toString();
            getNewPassword = newPassword.getText().toString();
            getConfirmPassword = confirmPassword.getText().toString();


            // Only the edited field is re-validated; changing the new password after the
            // confirmation was entered does not re-check the confirmation until that field is
            // edited or Submit runs.
            switch (view.getId()) {
                case R.id.oldPasswordEditText:
                    //validate current password
                    validateOldPassword();
                    break;
                case R.id.newPasswordEditText:
                    //Validate new password
                    validateNewPassword();
                    break;
                case R.id.confirmPasswordEditText:
                    //Validate confirm password
                    validateConfirmPassword();
                    break;
            }
        }
    }

    /**
     * Method to request about the focus on the UI Screen
     *
     * @param view
     */
    private void requestFocus(View view) {
        // requestFocus returns false when the view cannot take focus, which leaves the keyboard
        // mode unchanged; on success the keyboard is kept visible, overriding the hide done when
        // Submit was tapped.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * super.onBackPressed is not called, so the default back behaviour is replaced by this call.
     */
    @Override
    public void onBackPressed() {
        //Kill parent activity and move to the another activity
        KillTopActivity.open(this, HomeScreen.class);
    }
}
