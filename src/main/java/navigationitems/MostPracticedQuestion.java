/*
 * One-row page built from strArray. strArray must hold at least two entries before the activity
 * starts, because onCreate reads indexes 0 and 1 at once.
 */
package navigationitems;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Collections;

import services.Synchronize;

/**
 * The most practised subject and its count; a tap fetches its questions (ViewMostPracticedQuestion).
 */
public class MostPracticedQuestion extends ListPage {

    public static String[] strArray;
    // The subject Synchronize ("mostPracticed") reads, sent by DownloadData for "getPracticedQuestions".
    public static String subjectId = "90";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show("Most Practiced", Collections.singletonList(strArray[0] + "\nCount: " + strArray[1]));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a single row, any tap starts the request. The next screen is opened by
                // Synchronize when it handles the reply, not here; every tap sends a new request.
                new Synchronize(MostPracticedQuestion.this, "getPracticedQuestions").execute("http://www.examtrainer.example/api/view_practised_questions");
            }
        });
    }
}
