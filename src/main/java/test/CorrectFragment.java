/*
 * Shows the answered questions held in ViewSolutionsFragment.correctArraylist as one HTML page in
 * a WebView. When the list is empty, the WebView is hidden and a fallback layout is shown instead.
 * Otherwise an AsyncTask puts up a non-cancelable progress dialog, builds the HTML off the main
 * thread, loads it with the asset folder as base so the icon file names resolve, and then cancels
 * the dialog.
 */
package test;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cat.quantitativeaptitude.R;

public class CorrectFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    public static int pagePosition;
    private int mPage;
    Context context;
    int i = 0;
    /**
     * Created in onPreExecute and cancelled in onPostExecute; on the empty-list path it is never
     * created.
     */
    ProgressDialog pd;
    WebView web;
    LinearLayout layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_answered, container, false);
        web = (WebView) v.findViewById(R.id.sampleCorrectFragmentWebViewSolution);
        layout = (LinearLayout) v.findViewById(R.id.correctFragmetLayout);
        context = getActivity();
        // The size is checked once here. On the empty path no task runs, so the WebView is never
        // loaded.
        if (ViewSolutionsFragment.correctArraylist.size() == 0) {
            web.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        } else {
            new Download().execute();
        }
        return v;
    }

    private class Download extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage("One moment, please.");
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // yourAnswerImage is chosen for each entry. The icon beside the correct answer is always
            // correct_answer.png.
            String htmlQuestion = "", yourAnswerImage = "", correctAnswerImage = "correct_answer.png";
            // Float-left divs with widths of 20%, 70% and 10% add up to one full row: a label, the
            // answer text and a 30px icon.
            htmlQuestion += "<style type=\"text/css\">" + "div{float: left}" + ".maindiv{width:100%;padding:0 0 10px}" + ".quesnum{width:100%}" + ".quesdiv{width:100%}" + ".yourans{width:20%}" + ".servans{width:70%}" + ".ansimg{width:10%}" + ".topbar{border-width:0 0 1px 0;border-style:solid;border-color:#000}" + "</style>";

            for (int i = 0; i < ViewSolutionsFragment.correctArraylist.size(); i++) {
                // Only the exact string "1" picks the tick icon; any other value gets the cross. A
                // null value would throw a NullPointerException inside doInBackground.
                if (ViewSolutionsFragment.correctArraylist.get(i).getCorrectImage().equals("1")) {
                    yourAnswerImage = "correct_answer.png";
                } else {
                    yourAnswerImage = "incorrect_answer.png";
                }
                // Each entry becomes a bordered block holding its number and question, a Your
                // Answer row, a Correct Answer row and a 1px black rule. The texts are
                // concatenated without escaping, so any HTML in them is rendered as markup.
                htmlQuestion += "<div class=\"maindiv topbar\">";
                htmlQuestion += "<div class=\"quesnum\">" + ViewSolutionsFragment.correctArraylist.get(i).getAttemptCount() + "</div>";
                htmlQuestion += "<div class=\"quesdiv\">" + ViewSolutionsFragment.correctArraylist.get(i).getAttemptQuestion() + "</div>";

                htmlQuestion += "<div class=\"maindiv\">";
                htmlQuestion += "<div class=\"yourans\">" + "Your Answer" + "</div>";
                htmlQuestion += "<div class=\"servans\">" + ViewSolutionsFragment.correctArraylist.get(i).getYourTxtAttemptAnswer() + "</div>";
                htmlQuestion += "<div class=\"ansimg\">" + "<img src=\"" + yourAnswerImage + "\" width=\"30px\" height=\"30px\"\">" + "</div>";
                htmlQuestion += "</div>";

                htmlQuestion += "<div class=\"maindiv\">";
                htmlQuestion += "<div class=\"yourans\">" + "Correct Answer" + "</div>";
                htmlQuestion += "<div class=\"servans\">" + ViewSolutionsFragment.correctArraylist.get(i).getCorrectAttemptTxtAnswer() + "</div>";
                htmlQuestion += "<div class=\"ansimg\">" + "<img src=\"" + correctAnswerImage + "\" width=\"30px\" height=\"30px\"\"" + "></div>";
                htmlQuestion += " </div>";
                htmlQuestion += "</div>";
                htmlQuestion += "<div style='background:#000;height:1px;width:100%'></div>";
            }
            return htmlQuestion;
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            web.getSettings().setLoadsImagesAutomatically(true);
            web.getSettings().setJavaScriptEnabled(true);
            web.loadDataWithBaseURL("file:///android_asset/", result, "text/html", "utf-8", null);
            // Cancelled only after loadDataWithBaseURL has been called, so the dialog stays up for
            // the whole HTML build.
            pd.cancel();
        }
    }
}
