/*
 * Runs the sign-up screen, where four fields are checked as the user types and again when Sign Up
 * is pressed. Only when name, email, password and number all pass is an email-validation request
 * started through Synchronize. Each validate method reads its field into a public static value and
 * asks Validation for a verdict string. It then either shows an error on the matching
 * TextInputLayout and moves focus there, or clears the error. validateNumber also saves the email
 * into the otpVerify preferences, so the email has to be read before it.
 */
package com.cat.quantitativeaptitude;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import pushnotification.ConnectionDetector;

import services.Synchronize;

import topactivity.KillTopActivity;

public class Register extends AppCompatActivity {

    EditText name,email,password,number;
    TextInputLayout emailError,passwordError,nameError,numberError;
    Button signUp;
    /**
     * Static, so the entered values stay reachable from other classes after this screen is gone;
     * each is overwritten whenever its validate method runs.
     */
    public static String getName="",getEmailId="",getPassword="",getNumber="";
    Validation validation;
    /**
     * Holds the verdict of the last Validation call; every validate method overwrites it before
     * testing it.
     */
    String returnData="";
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        cd=new ConnectionDetector(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        validation=new Validation();
        String value="http://dev.quizapp.example/boards/store_register";
        String senderId="YOUR_SENDER_ID";
        // Check if Internet present
        if (!cd.isConnectingToInternet() || value==null || senderId==null || value.length()==0 || senderId.length()==0)
        {
            // The screen is still set up: sign-up works once the device is back online, and
            // Synchronize tells the user when it is pressed while offline.
        }

        name=(EditText)findViewById(R.id.usernameSignUpEntranzzEditText);
        email=(EditText)findViewById(R.id.emailIdSignUpEntranzzEditText);
        password=(EditText)findViewById(R.id.passwordSignUpEntranzzEditText);
        number=(EditText)findViewById(R.id.mobileNoSignUpEntranzzEditText);
        signUp=(Button)findViewById(R.id.signupSignUpEntranzzButton);
        emailError= (TextInputLayout) findViewById(R.id.inputEmailSignUp);
        passwordError= (TextInputLayout) findViewById(R.id.inputPasswordSignUp);
        nameError= (TextInputLayout) findViewById(R.id.inputNameSignUp);
        numberError= (TextInputLayout) findViewById(R.id.inputNumberSignUp);


        email.addTextChangedListener(new MyTextWatcher(email));
        password.addTextChangedListener(new MyTextWatcher(password));
        name.addTextChangedListener(new MyTextWatcher(name));
        number.addTextChangedListener(new MyTextWatcher(number));

        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && chain stops at the first failing check, so only that field gets an error
                // and the focus. For example, with a bad name, the email, password and number are
                // not checked on this press.
                if(validateName() && validateEmail() && validatePassword() && validateNumber()) {
                    Synchronize synchronize=new Synchronize(Register.this,"emailValidationForRegister");
                    synchronize.execute("https://www.quizapp.example/api/email_validation");
                }
            }
        });
    }

    private boolean validateName() {
        boolean isValid=false;
        getName= name.getText().toString().trim();
        returnData=validation.userName(getName);
        // Emptiness is tested on the trimmed text before the verdict is looked at, so a name of
        // only spaces gets the empty-name message whatever Validation returns.
        if (getName.isEmpty()) {
            nameError.setError(getString(R.string.enter_user_name));
            requestFocus(name);
        }
        else if(returnData.equals("nameLength")){
            nameError.setError(getString(R.string.name_length));
            requestFocus(name);
        }
        else if(returnData.equals("inValid")){
            nameError.setError(getString(R.string.name_invalid));
            requestFocus(name);
        }
        else {
            if (returnData.equals("valid")) {
                nameError.setErrorEnabled(false);
            }
            isValid=true;
        }
        return isValid;
    }

    private boolean validateEmail() {
        boolean isValid=false;
        getEmailId = email.getText().toString().trim();
        returnData = validation.email(getEmailId);
        if (getEmailId.isEmpty()) {
            emailError.setError(getString(R.string.error_empty_email));
            requestFocus(email);
        }
        else if (returnData.equals("inValid")) {
            emailError.setError(getString(R.string.error_inValid_email));
            requestFocus(email);
        }
        else {
            if (returnData.equals("valid")) {
                emailError.setErrorEnabled(false);
            }
            isValid=true;
        }
        return isValid;
    }

    private boolean validatePassword() {
        boolean isValid=false;
        // The password is not trimmed, so surrounding spaces count toward it and a password of
        // only spaces is not treated as empty.
        getPassword=password.getText().toString();
        returnData = validation.password(password.getText().toString());
        if (getPassword.isEmpty()) {
            passwordError.setError(getString(R.string.error_password));
            requestFocus(password);
        }
        else if(returnData.equals("passwordLength")){
            passwordError.setError(getString(R.string.error_invalid_password_lenght));
            requestFocus(password);
        }
        else if (returnData.equals("inValid")) {
            passwordError.setError(getString(R.string.error_invalid_password_lenght));
            requestFocus(password);
        }
        else {
            if (returnData.equals("valid")) {
                passwordError.setErrorEnabled(false);
            }
            isValid=true;
        }

        return isValid;
    }

    private boolean validateNumber() {
        boolean isValid=false;
        getNumber=number.getText().toString().trim();
        returnData=validation.validatePhoneNumber(getNumber);
        if (getNumber.isEmpty()) {
            numberError.setError(getString(R.string.error_mobile_number));
            requestFocus(number);
        } else if (returnData.equals("inValid")) {
            numberError.setError(getString(R.string.invalid_mobile_number));
            requestFocus(number);
        }
        else {
            if (returnData.equals("valid")) {
                // The email written here is whatever validateEmail last stored in getEmailId; on
                // Sign Up that is the current field, because the chain checks the email first.
                // This branch also runs on every valid keystroke in the number field, so the
                // otpVerify values are rewritten as the user types, with changeNumber and resend
                // reset to empty each time.
                SharedPreferences sharedPreference = getSharedPreferences("otpVerify", MODE_PRIVATE);
                SharedPreferences.Editor editor=sharedPreference.edit();
                editor.putString("email", getEmailId);
                editor.putString("changeNumber","");
                editor.putString("resend","");
                // commit writes synchronously, so the values are stored before the validation
                // result is returned.
                editor.commit();
                numberError.setErrorEnabled(false);
            }
           isValid=true;
        }
        return isValid;
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The soft keyboard is forced visible only if the view actually took focus, so the user can
     * correct that field straight away.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * One watcher per field, which remembers its view so that afterTextChanged knows which check
     * to run.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        public void afterTextChanged(Editable editable) {
            // Dispatches on the watched view's id; an id not listed here runs no check.
            switch (view.getId()) {
                case R.id.usernameSignUpEntranzzEditText:
                    validateName();
                    break;
                case R.id.emailIdSignUpEntranzzEditText:
                    validateEmail();
                    break;
                case R.id.passwordSignUpEntranzzEditText:
                    validatePassword();
                    break;
                case R.id.mobileNoSignUpEntranzzEditText:
                    validateNumber();
                    break;
            }
        }
    }
    @Override
    public void onBackPressed() {
        // super finishes this screen first, and then KillTopActivity.open is called with this
        // activity and LoginActivity.
        super.onBackPressed();
        KillTopActivity.open(this,LoginActivity.class);
    }
}
