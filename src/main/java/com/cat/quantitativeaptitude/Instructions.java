/*
 * Shows the test instructions before a test. The ready button starts TestActivity, while both the
 * toolbar up arrow and the back key go through backToClass, which picks where to go from the
 * static backToClass string.
 */
package com.cat.quantitativeaptitude;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import test.TestActivity;

import topactivity.KillTopActivity;

public class Instructions extends AppCompatActivity{
    Button ready;
     SharedPreferences sharedPreference;
     SharedPreferences.Editor editor;
     /**
      * Static and set by the screen that opens this one. Any value other than "solriNia",
      * including the empty default, leads to HomeScreen.
      */
     public static String backToClass = "";
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
         Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
         setSupportActionBar(toolbar);
         // The up arrow that this enables arrives in onOptionsItemSelected as android.R.id.home.
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);

         ready = (Button) findViewById(R.id.entranzzInstructionReadyButton);
         ready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent testIntent = new Intent(Instructions.this, TestActivity.class);
                // This screen is not finished here, so it stays below TestActivity.
                startActivity(testIntent);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                backToClass();
                // Returning true stops the default handling of the up arrow.
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;

    }


    @Override
    public void onBackPressed() {
        // The back key does not finish this screen directly; backToClass decides where it goes.
        backToClass();
    }

    /**
     * Only "solriNia" clears the temporary tables and finishes, returning to the previous
     * screen. Every other value goes to HomeScreen through KillTopActivity.temp.
     */
    private void backToClass() {
        if (backToClass.equals("solriNia")) {
            deleteTable();
            finish();
        }
        else if (backToClass.equals("liveTest")) {
            // The "liveTest" and "practiceTest" branches do the same as the final else.
            KillTopActivity.open(this, HomeScreen.class);
        } else if (backToClass.equals("practiceTest")) {
            KillTopActivity.open(this, HomeScreen.class);
        }

        else{
            KillTopActivity.open(this, HomeScreen.class);
        }

}
/**
 * Works the same way as HomeScreen.deleteTable. The three tables are emptied only when
 * questionAndOptions has rows, and this runs before finish on the "solriNia" path.
 */
public void deleteTable(){
    int count = 0;
    SQLiteDatabase myDatabase = openOrCreateDatabase("temp.db", MODE_PRIVATE, null);
    Cursor table= myDatabase.rawQuery("SELECT * FROM "+"questionAndOptions"+"", null);
    count=table.getCount();

    if(count!=0) {
        try {
            myDatabase.close();
            myDatabase = openOrCreateDatabase("temp.db", MODE_PRIVATE, null);
            myDatabase.delete("questionAndOptions", null, null);
            myDatabase.delete("questionAndCorrectOptions", null, null);
            myDatabase.delete("topics", null, null);
            myDatabase.close();
        } catch (Exception e) {
            myDatabase.delete("topics", null, null);
        }
    }
    table.close();
    myDatabase.close();
}
}
