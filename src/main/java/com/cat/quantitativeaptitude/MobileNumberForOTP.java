/*
 * Dialog that asks for a phone number and, when Validation.validatePhoneNumber returns valid,
 * starts a Synchronize task in mobileNumberVerify mode. The entered text is stored in the public
 * static getMobileNumber before validation, so other classes can read it; OTPVerification writes
 * the same field from its change-number button.
 */
package com.cat.quantitativeaptitude;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import hidekeyboard.HideKeyboard;

import services.Synchronize;

public class MobileNumberForOTP extends Dialog {

    Context context;
    EditText mobileNumber;
    Button verify;
    public static String getMobileNumber = "";
    public static String name;
    public static String email;

    public MobileNumberForOTP(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mobile_number_for_otp);

        mobileNumber = (EditText) findViewById(R.id.mobileNumberEditText);
        verify = (Button) findViewById(R.id.submitNumberButton);

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideKeyboard.hideKeyboard(v, context);
                // Stored even when validation fails, so the field always holds the last text
                // entered.
                getMobileNumber = mobileNumber.getText().toString();
                Validation validation = new Validation();
                String validationResult= validation.validatePhoneNumber(getMobileNumber);
                // Any result other than empty, inValid or valid does nothing.
                if(validationResult.equals("empty")){
                    Toast.makeText(context, "Please enter your number", Toast.LENGTH_SHORT).show();
                }
                else if (validationResult.equals("inValid")){
                    Toast.makeText(context, "Please enter valid number", Toast.LENGTH_SHORT).show();
                }
                else if (validationResult.equals("valid")){
                    Synchronize synchronize = new Synchronize(context, "mobileNumberVerify");
                    synchronize.execute("https://www.examprep.example/api/alert_page");
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen in a new task; super.onBackPressed is not called,
        // so the dialog stays open.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startMain);
    }
}
