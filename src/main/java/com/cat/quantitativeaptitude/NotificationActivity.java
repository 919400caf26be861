/*
 * Shows the notification text saved under notify_text in the entranzz_notify preferences, or a
 * welcome line when none is stored. Both the toolbar Up button and the back key open HomeScreen
 * through KillTopActivity.
 */
package com.cat.quantitativeaptitude;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import topactivity.KillTopActivity;

public class NotificationActivity extends AppCompatActivity {

    TextView textView;
    private String notifyText = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        textView=(TextView)findViewById(R.id.notifyTextTextView);

        try{
            notifyText=getSharedPreferences("entranzz_notify", Context.MODE_PRIVATE).getString("notify_text", "");
            // A missing key and a stored empty string both yield the empty default, so both show
            // the welcome text.
            if(notifyText.equals("")){
                textView.setText("Welcome! to ExamPrep.example");
            }else{
                textView.setText(notifyText);
            }
        }catch (Exception e){

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                KillTopActivity.open(NotificationActivity.this,HomeScreen.class);
                return true;
        }
        // Any other menu item gets the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KillTopActivity.open(NotificationActivity.this, HomeScreen.class);
    }

}
