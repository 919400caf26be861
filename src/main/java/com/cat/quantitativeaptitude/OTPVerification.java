/*
 * Dialog for entering a one-time code, or a new phone number, with its state kept in the otpVerify
 * preferences. Opening it marks verified as otp and loads the stored email into
 * GlobalDeclaration.userEmailId. The static showDialog and the stored resend value choose which of
 * two layouts shows. ascode and resendcode mark a submit (code set, resendcode empty) or a resend
 * (code empty, resendcode set) before either starts a Synchronize task in mobileVerification mode.
 * The change-number button follows the same validation path as MobileNumberForOTP and writes that
 * class's getMobileNumber.
 */
package com.cat.quantitativeaptitude;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import oblenex.GlobalDeclaration;

import hidekeyboard.HideKeyboard;

import services.Synchronize;

public class OTPVerification extends Dialog{

    Context context;
    Button submit;
    /**
     * Static, so they hold the views of the most recently created dialog.
     */
    public static EditText otpText;
    public static EditText mobileNumber;
    public static String showDialog = "";
    public static String ascode = "";
    public static String resendcode = "";
    TextView resendOtp;
    Button changeNumber;
    LinearLayout otpVerifyLayout,numberChangeLayout;
    public static String getMobileNumber="";

    public OTPVerification(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_otpverification);

        resendOtp = (TextView) findViewById(R.id.resendOtpTextView);
        otpText = (EditText) findViewById(R.id.otpEditText);
        mobileNumber = (EditText) findViewById(R.id.mobileNumberEditText);
        submit = (Button) findViewById(R.id.submitOtpButton);
        changeNumber = (Button) findViewById(R.id.submitNumberButton);
        otpVerifyLayout = (LinearLayout) findViewById(R.id.otpLayout);
        numberChangeLayout = (LinearLayout) findViewById(R.id.mobileNumberLayout);

        // Written with the synchronous commit on every creation, before the layout is chosen.
        SharedPreferences verifyPreference = context.getSharedPreferences("otpVerify", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = verifyPreference.edit();
        editor.putString("verified", "otp");
        editor.commit();

        GlobalDeclaration.userEmailId = context.getSharedPreferences("otpVerify", Context.MODE_PRIVATE).getString("email", "");
        String getResend = context.getSharedPreferences("otpVerify", Context.MODE_PRIVATE).getString("resend", "");

        if (showDialog.equals("changeNumber")){
            otpText.setHint("Enter your number");
            numberChangeLayout.setVisibility(View.VISIBLE);
            otpVerifyLayout.setVisibility(View.GONE);
        }
        else{
            otpText.setHint("");
            numberChangeLayout.setVisibility(View.GONE);
            otpVerifyLayout.setVisibility(View.VISIBLE);
        }
        // Checked after showDialog, so a stored resend value of 2 shows the number layout whatever
        // showDialog holds.
        if (getResend.equals("2")){
            otpText.setHint("Enter your number");
            numberChangeLayout.setVisibility(View.VISIBLE);
            otpVerifyLayout.setVisibility(View.GONE);
        }

        resendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideKeyboard.hideKeyboard(v, context);
                otpText.setText("");
                SharedPreferences verifyPreference = context.getSharedPreferences("otpVerify", Context.MODE_PRIVATE);
                // Once changeNumber is set in preferences, resend only shows the contact toast.
                if (verifyPreference.getString("changeNumber","").equals("")) {
                    // Read again on each click rather than reusing the value read in onCreate.
                    String getResend = verifyPreference.getString("resend","");
                    SharedPreferences.Editor editor = verifyPreference.edit();
                    ascode = "";
                    resendcode = "resendcode";

                    if (getResend.equals("1")){
                        // editor is replaced with a fresh editor, and the commit below applies
                        // these edits. On the other branch the commit has no edits to apply.
                        editor = context.getSharedPreferences("otpVerify", Context.MODE_PRIVATE).edit();
                        editor.putString("verified","mobileNumber");
                        editor.putString("resend","");
                        // After a resend value of 1, this click stores changeNumber as 1, so the
                        // next resend click goes to the contact-toast branch.
                        editor.putString("changeNumber","1");
                        numberChangeLayout.setVisibility(View.VISIBLE);
                        otpVerifyLayout.setVisibility(View.GONE);
                        Toast.makeText(context, "Please Re-type or change your number", Toast.LENGTH_LONG).show();
                    }
                    else {
                        Synchronize synchronize = new Synchronize(context, "mobileVerification");
                        synchronize.execute("https://www.examprep.example/api/verify_number");
                    }
                    editor.commit();
                }
                else {
                    Toast.makeText(context, "Please contact at ExamPrep.example", Toast.LENGTH_LONG).show();
                }
            }
        });

        changeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideKeyboard.hideKeyboard(v, context);
                // Writes MobileNumberForOTP's static field, not this class's getMobileNumber, and
                // uses the same mobileNumberVerify mode as that dialog.
                MobileNumberForOTP.getMobileNumber = mobileNumber.getText().toString();
                Validation validation = new Validation();
                String validationResult= validation.validatePhoneNumber(MobileNumberForOTP.getMobileNumber);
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

        submit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ascode = otpText.getText().toString();
                        // resendcode is cleared so the pair marks a code submission rather than a
                        // resend.
                        resendcode="";
                        HideKeyboard.hideKeyboard(v, context);
                        // An empty code shows a toast and sends nothing.
                        if (ascode.equals("")) {
                            Toast.makeText(context, "Enter your otp", Toast.LENGTH_SHORT).show();
                        } else {
                            Synchronize synchronize = new Synchronize(context, "mobileVerification");
                            synchronize.execute("https://www.examprep.example/api/verify_number");
                        }
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // As in MobileNumberForOTP, back opens the home screen in a new task and leaves the dialog
        // open.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startMain);
    }
}
