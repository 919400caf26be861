package com.cat.quantitativeaptitude;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import services.Synchronize;

import topactivity.KillTopActivity;

//ForgotPassword class extends AppCompatActivity
public class ForgotPassword extends AppCompatActivity {

    //wedgits
    Button forgot;
    EditText emailId;
    TextInputLayout emailError;

    //to store email id
    public static String getEmailId = "";

    //class for validation
    Validation validation;

    // checking for the valid mail id
    String returnData = "";






    //override method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //get widget id
        forgot = (Button) findViewById(R.id.forgotSubmitEntranzzButton);
        emailId = (EditText) findViewById(R.id.forgotEmailIdEntranzzEditText);
        emailError= (TextInputLayout) findViewById(R.id.inputEmailForgot);

        //initialize validation class
        validation = new Validation();

        //set on click listener of forgot button
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //if validation is successful then synchronize data
                if (validateEmail()) {
                    // getEmailId holds the trimmed address here, because validateEmail stores it
                    // before returning.
                    Synchronize synchronize = new Synchronize(ForgotPassword.this, "emailValidationForForgot");
                    synchronize.execute("https://www.api-host.example/api/email_validation");
                }
            }
        });

    }

    //to validate email id
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email);
    }

    //to set focus if any error exists
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            // Keeps the soft keyboard shown while the field holds focus after an error.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

    }

    // validates the entered email id; only an empty one is rejected
    private boolean validateEmail() {

        boolean returnValue=false;

        //getting email id for validation
        getEmailId = emailId.getText().toString().trim();
        // Both results of this check return true, so the request is blocked only by an empty
        // entry.
        returnData = validation.email(getEmailId);

        //validating email
        //if no user email id is entered
        if (getEmailId.isEmpty()) {
            emailError.setError(getString(R.string.error_empty_email));
            requestFocus(emailId);
        } else {
            //if wrong mail id is entered
            if (!returnData.equals("valid")) {
                returnValue=true;
            }
            //if valid mail is entered
            else {
                // The error set on the TextInputLayout is cleared only on this branch.
                emailError.setErrorEnabled(false);
                returnValue=true;
            }
        }
        //returnValue is true if an email id was entered
        return returnValue;
    }

    //override method
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed(), which by default already finishes this activity.
        KillTopActivity.open(ForgotPassword.this, LoginActivity.class);
    }
}
