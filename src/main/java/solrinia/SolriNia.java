/*
 * Chapter-selection screen: it lists the chapter names from the static array as checkbox cards.
 * Its Next button turns the checked positions into chapter ids and a summed question count, which
 * it hands to TestSettings. Chapter ids, titles and per-chapter question counts come from
 * GlobalDeclaration maps and a list indexed by the same positions as array. Each time the screen
 * resumes, it empties the temp.db question tables and attaches the checkbox listener that records
 * each tick in its SelectionBEAN. Pressing back reopens the home screen through KillTopActivity.
 */
package solrinia;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;

import com.cat.quantitativeaptitude.GoogleAnalyticScreens;
import com.cat.quantitativeaptitude.HomeScreen;
import com.cat.quantitativeaptitude.Instructions;
import com.cat.quantitativeaptitude.R;
import com.cat.quantitativeaptitude.TestSettings;
import com.google.android.gms.analytics.GoogleAnalytics;

import oblenex.GlobalDeclaration;

import java.util.ArrayList;

import test.TestActivity;

import topactivity.KillTopActivity;

public class SolriNia extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private static String LOG_TAG = "CardViewActivity";
    ArrayList<SelectionBEAN> arraylist;
    /**
     * Chapter names, which must be set before this activity starts. Index i here matches index i
     * in GlobalDeclaration.questionCountArrayList and key i in the chapter maps.
     */
    public static String[] array;
    Button next;
    SQLiteDatabase database;
    Cursor cursor;
    /**
     * Reset to 0 on every Next click, then summed over the checked chapters.
     */
    public static int totalQuestionCount;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_selection);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        next = (Button) findViewById(R.id.solriNiaNextButton);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        checkButtonClick();
        arraylist = new ArrayList<SelectionBEAN>();


        try {
            // A null array throws here, and the catch below returns to the home screen. An empty
            // array gets an empty list, so onResume and Next still find an adapter.
            if (array.length != 0) {
                for (int i = 0; i < array.length; i++) {
                    SelectionBEAN temp = new SelectionBEAN(array[i].toString(),
                            false, i);
                    temp.setCheckBoxText(array[i].toString());
                    arraylist.add(temp);
                }
            }
            mAdapter = new SolriNiaCustom(arraylist);
            mRecyclerView.setAdapter(mAdapter);
        } catch (Exception e) {
            KillTopActivity.open(SolriNia.this, HomeScreen.class);
        }
    }




    private void checkButtonClick() {
        Button myButton = (Button) findViewById(R.id.solriNiaNextButton);
        myButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                StringBuffer responseText = new StringBuffer();
                int count = 1;
                // Reads the adapter's static list, which is the same list built in onCreate, so
                // ticks recorded by the item listener are visible here.
                ArrayList<SelectionBEAN> arraylist = SolriNiaCustom.arraylist;
                totalQuestionCount = 0;
                for (int i = 0; i < arraylist.size(); i++) {
                    SelectionBEAN temp = arraylist.get(i);
                    if (temp.isSelected()) {
                        // For checked positions 0 and 2 the text becomes "0,2,", and the count
                        // adds entries 0 and 2 of the question-count list.
                        responseText.append(temp.getPosition() + ",");
                        totalQuestionCount += GlobalDeclaration.questionCountArrayList.get(i);
                    }
                }
                if (responseText.length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SolriNia.this, R.style.AppCompatAlertDialogStyle);
                    builder.setMessage("You must select at least one chapter to continue");
                    builder.setPositiveButton("OK", null);
                    builder.show();

                } else {
                    StringBuffer buffer = new StringBuffer();
                    String selectedchapters = String.valueOf(responseText);

                    // split drops the trailing empty piece, so "0,2," gives two entries and
                    // chapterIdArray gets length 2.
                    String[] separated = selectedchapters.split(",");
                    int i = 0;
                    TestActivity.chapterIdArray = new String[separated.length];
                    for (String str : separated) {
                        String chapterId = GlobalDeclaration.chapterHashMap.get(Integer.parseInt(str));
                        String chapterName = GlobalDeclaration.chapterGetTitleMap.get(Integer.parseInt(str));
                        TestActivity.chapterIdArray[i] = chapterId;
                        // Records the title under the chapter id so a title can be looked up by
                        // id.
                        GlobalDeclaration.chapterTitleMap.put(chapterId, chapterName);
                        i++;
                        {
                            buffer.append(chapterId + ",");
                        }
                        count++;
                    }
                    // Drops the last comma: ids a and b give "a,b".
                    String chapterIds = buffer.subSequence(0, buffer.length() - 1).toString();
                    Instructions.backToClass = "solriNia";
                    // The count is passed through a static field, while the ids go in the
                    // "chapterId" extra.
                    TestSettings.questionCount = totalQuestionCount;
                    Intent test = new Intent(SolriNia.this, TestSettings.class);
                    test.putExtra("chapterId", chapterIds);
                    startActivity(test);
                }
            }
        });
        GoogleAnalyticScreens.googleAnalytic(SolriNia.this, "Chapter Selection");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return to this screen, so the question rows are
        // cleared each time the list is shown.
        deleteTable();

        ((SolriNiaCustom) mAdapter)
                .setOnItemClickListener(new SolriNiaCustom.MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        CheckBox cb = (CheckBox) v;
                        SelectionBEAN temp = (SelectionBEAN) cb.getTag();
                        temp.setSelected(cb.isChecked());
                    }
                });
    }

    public void deleteTable() {
        database = openOrCreateDatabase("temp.db", Context.MODE_PRIVATE, null);
        cursor = database.rawQuery("SELECT * FROM questionAndOptions", null);

        // Both tables are cleared only when questionAndOptions has rows. Delete failures are
        // ignored, and a second connection does the deletes before the first connection is closed.
        if (cursor.getCount() != 0) {
            try {
                SQLiteDatabase database = openOrCreateDatabase("temp.db", Context.MODE_PRIVATE,null);
                database.delete("questionAndOptions", null, null);
                database.delete("questionAndCorrectOptions", null, null);
                database.close();
            } catch (Exception e) {
            }

        }
        cursor.close();
        database.close();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, and then the home screen is opened.
        super.onBackPressed();
        KillTopActivity.open(SolriNia.this, HomeScreen.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so analytics records the period this screen is
        // visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }


}
