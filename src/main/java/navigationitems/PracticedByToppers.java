/*
 * One-row page built from the static strArray. strArray needs at least three entries before
 * launch, and those three are joined with labels into the row.
 */
package navigationitems;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Collections;

import services.Synchronize;

/**
 * The subject toppers practise, with questions practised and count; a tap opens ViewTopPracticedQuestion.
 */
public class PracticedByToppers extends ListPage {

    public static String[] strArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show("Practiced by Toppers", Collections.singletonList(strArray[0] + "\nQuestions practised: " + strArray[1] + "\nCount: " + strArray[2]));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap sends a new request. Opening the question screen is left to
                // Synchronize's "practiceByToppers" handling of the reply.
                new Synchronize(PracticedByToppers.this, "practiceByToppers").execute("http://www.examtrainer.example/api/viewquestions");
            }
        });
    }
}
