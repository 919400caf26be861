/*
 * Renders the skipped-question list as one HTML page in a WebView that is built fresh on each
 * onCreateView. Each entry becomes a paragraph with its label, question, lettered options and
 * correct answer, and entries are separated by rules. An empty list yields a plain message
 * instead.
 */
package test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;

/**
 * Skipped questions of the finished test, each with its options and the correct answer.
 * TestActivity fills both lists: skippedArraylist for this page, correctArraylist for
 * CorrectFragment.
 */
public class ViewSolutionsFragment extends Fragment {
    public static ArrayList<SolutionPOJO> correctArraylist, skippedArraylist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView web = new WebView(getActivity());
        String html = "";
        for (SolutionPOJO pack : skippedArraylist) {
            html += "<p><b>" + pack.getSkippedCount() + "</b><br>" + pack.getSkippedQuestion();
            // The letter advances for null slots too, so when option 3 is missing, option 4 is
            // still labelled D.
            char letter = 'A';
            for (String option : pack.getOptionSkippedText()) {
                if (option != null) {
                    html += "<br>" + letter + ". " + option;
                }
                letter++;
            }
            html += "<br><b>Correct Answer :</b> " + pack.getCorrectSkippedTxtAnswer() + "</p><hr>";
        }
        // html is empty only when the list has no entries, and that case selects the fallback
        // sentence.
        web.loadDataWithBaseURL(null, html.isEmpty() ? "You have not skipped any question" : html, "text/html", "utf-8", null);
        return web;
    }
}
