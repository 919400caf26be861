/*
 * Login screen. The button and both text links go through onClick. On a login attempt the trimmed
 * e-mail and the raw password are stored in the statics before any check runs, so those statics
 * hold the last typed values even when validation fails. Synchronize makes the request and handles
 * the reply; this class passes it only a tag and a URL.
 */
package com.cat.quantitativeaptitude;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import services.Synchronize;

/**
 * Log in with e-mail and password; opens Register and ForgotPassword.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    // Read by DownloadData for the "login" request and by Synchronize when the reply comes.
    public static String getEmailId = "", getPassword = "";
    EditText email, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        email = (EditText) findViewById(R.id.loginEmailEditText);
        password = (EditText) findViewById(R.id.loginPasswordEditText);
        findViewById(R.id.loginButton).setOnClickListener(this);
        findViewById(R.id.loginRegisterTextView).setOnClickListener(this);
        findViewById(R.id.loginForgotTextView).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginButton:
                // The e-mail is trimmed but the password is not, so leading or trailing spaces
                // count as part of the password.
                getEmailId = email.getText().toString().trim();
                getPassword = password.getText().toString();
                // The checks stop at the first failure, so only one field shows an error at a
                // time. The order is: empty e-mail, then e-mail format through Validation.email,
                // then empty password. The password's length and characters are not checked here.
                if (getEmailId.isEmpty())
                    email.setError(getString(R.string.error_empty_email));
                else if (!new Validation().email(getEmailId).equals("valid"))
                    email.setError(getString(R.string.error_inValid_email));
                else if (getPassword.isEmpty())
                    password.setError(getString(R.string.error_password));
                else {
                    // The OTP and mobile-number requests send this e-mail.
                    getSharedPreferences("otpVerify", MODE_PRIVATE).edit().putString("email", getEmailId).commit();
                    // Runs asynchronously. The reply is handled inside Synchronize under the
                    // "login" tag, not in this activity.
                    new Synchronize(this, "login").execute("http://www.examtrainer.example/api/login");
                }
                break;
            case R.id.loginRegisterTextView:
                startActivity(new Intent(this, Register.class));
                break;
            case R.id.loginForgotTextView:
                startActivity(new Intent(this, ForgotPassword.class));
                break;
        }
    }
}
