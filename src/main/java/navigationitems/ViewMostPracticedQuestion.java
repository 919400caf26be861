/*
 * Renders the static question list as one HTML page in a WebView, under the shared ListPage
 * toolbar.
 */
package navigationitems;

import android.os.Bundle;
import android.webkit.WebView;

import com.cat.quantitativeaptitude.R;

import java.util.ArrayList;

import test.SolutionPOJO;

/**
 * The most practised questions Synchronize.practiceTest() collects, numbered, as HTML.
 */
public class ViewMostPracticedQuestion extends ListPage {

    public static ArrayList<SolutionPOJO> arraylist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.most_practice);
        bar("Most Practiced");
        StringBuilder data = new StringBuilder();
        for (SolutionPOJO question : arraylist)
            data.append("<p><b>").append(question.getSkippedCount()).append("</b><br>").append(question.getTopPracticeQuestion()).append("</p>");
        ((WebView) findViewById(R.id.mostPracticeWebView)).loadDataWithBaseURL(null, data.toString(), "text/html", "utf-8", null);
    }
}
