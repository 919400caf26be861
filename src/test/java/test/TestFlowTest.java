/*
 * Drives whole test flows as a logged-in student. It covers making a test from difficulty levels
 * and chapters, and taking and scoring a practice paper with its palette and result pages. It also
 * covers the countdown and time-up dialog, opening live tests inside their windows, and the My
 * Performance list and charts. Many checks read static fields of TestActivity,
 * MultipleChartsMainTab and related classes, or set them directly to build a result without taking
 * a test. Result rows are checked or seeded through the temp.db tables with save() and rows().
 * replyToAll() swaps in a local server whose single reply tests how broken papers are handled.
 */
package test;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.cat.quantitativeaptitude.AppTestBase;
import com.cat.quantitativeaptitude.HomeScreen;
import com.cat.quantitativeaptitude.LiveTestSchedule;
import com.cat.quantitativeaptitude.PracticeTest;
import com.cat.quantitativeaptitude.R;

import com.sun.net.httpserver.HttpServer;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import chart.MultipleChartsActivity;
import chart.MultipleChartsMainTab;
import oblenex.GlobalDeclaration;
import slidinglayer.SlidingLayer;
import solrinia.SolriNia;
import tabbar.DashBoardMyPerformance;
import tabbar.LiveTestFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Make, take and review a test, practice and live tests, my performance. */
public class TestFlowTest extends AppTestBase {

    /**
     * Set in logInAsAsha before every test; each flow starts from this home screen.
     */
    private Activity home;

    @Before
    public void logInAsAsha() throws Exception {
        home = logIn("asha@mail.example", "asha123");
    }

    @After
    public void stopQuestionClock() {
        // countUpTime is static, so a timer left running from one test would keep firing into the
        // next. It is null when no test screen was opened.
        if (TestActivity.countUpTime != null) TestActivity.countUpTime.cancel();
    }

    @Test
    public void makeATestFromLevelsAndChapters() throws Exception {
        home.findViewById(R.id.makeTestCard_view).performClick();
        // The make-test card shows the difficulty dialog in place rather than starting a screen.
        Dialog levels = ShadowDialog.getLatestDialog();
        // With no difficulty checked, Next only shows a toast and the dialog stays.
        levels.findViewById(R.id.difficultyDilaogNexttextView).performClick();
        assertEquals("Select at least one difficulty", ShadowToast.getTextOfLatestToast());
        for (int box : new int[]{R.id.difficultyDilaogEasyCheckBox, R.id.difficultyDilaogMediumCheckBox, R.id.difficultyDilaogAdvancedCheckBox})
            levels.findViewById(box).performClick();
        levels.findViewById(R.id.difficultyDilaogNexttextView).performClick();
        SolriNia chapters = open(waitForStarted(home));
        // With no chapter checked, Next shows a message dialog instead of moving on.
        chapters.findViewById(R.id.solriNiaNextButton).performClick();
        assertEquals("You must select at least one chapter to continue", message());
        RecyclerView list = (RecyclerView) chapters.findViewById(R.id.my_recycler_view);
        assertEquals(5, list.getChildCount());
        // Checking all five chapters gives 45 questions. The bar then stops at 40, so the question
        // count is capped.
        for (int i = 0; i < 5; i++) list.getChildAt(i).findViewById(R.id.solriNiaCheckBox).performClick();
        assertEquals(40, questionBarMax(click(chapters, R.id.solriNiaNextButton))); // 45 questions, capped
        // Clicking chapters 1 to 4 again unchecks them, leaving only chapter 0, Percentages, with
        // its 9 questions.
        for (int i = 1; i < 5; i++) list.getChildAt(i).findViewById(R.id.solriNiaCheckBox).performClick();
        Activity settings = click(chapters, R.id.solriNiaNextButton);
        assertEquals(9, questionBarMax(settings)); // Percentages only
        ((DiscreteSeekBar) settings.findViewById(R.id.questionSeekbar)).setProgress(3);
        settings.findViewById(R.id.testSettingsNextButton).performClick();
        TestActivity test = ready(open(waitForStarted(settings)));
        // arrayList is static and holds the questions of the running test.
        assertEquals(3, TestActivity.arrayList.size());
        assertEquals("1", text(test, R.id.entranzzTestQuestionNumberTextView));
        assertEquals(3 * 60000, TestActivity.totalTime);
    }

    @Test
    public void aMadeTestWithABrokenQuestionClosesItsLoading() throws Exception {
        home.findViewById(R.id.makeTestCard_view).performClick();
        Dialog levels = ShadowDialog.getLatestDialog();
        levels.findViewById(R.id.difficultyDilaogEasyCheckBox).performClick();
        levels.findViewById(R.id.difficultyDilaogNexttextView).performClick();
        SolriNia chapters = open(waitForStarted(home));
        ((RecyclerView) chapters.findViewById(R.id.my_recycler_view)).getChildAt(0).findViewById(R.id.solriNiaCheckBox).performClick();
        Activity settings = click(chapters, R.id.solriNiaNextButton);
        // The single question has no question_options. The loading must still close, and no test
        // screen may start.
        HttpServer reply = replyToAll("{\"status\":\"1\",\"msg\":{\"qpInfo\":{\"QuestionPaper\":{\"title\":\"Own test\",\"created\":\"2024-06-01\"}},"
                + "\"quesData\":[{\"question\":{\"question\":\"What is 20&#37; of 150?\",\"question_level_id\":\"1\",\"chapter_id\":\"11\",\"paragraph\":\"\"}}]}}"); // no question_options
        settings.findViewById(R.id.testSettingsNextButton).performClick();
        // Waits for the loading dialog to be dismissed, since the request runs off the main
        // thread.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());
        // Stops the server at once; the stored baseUrl still points at its port afterwards.
        reply.stop(0);
    }

    @Test
    public void chapterListWithNoChaptersOpensAndAsksForOne() {
        // array is static and read when SolriNia is created, so it is emptied before
        // setupActivity.
        SolriNia.array = new String[0];
        SolriNia chapters = Robolectric.setupActivity(SolriNia.class);
        assertEquals(0, ((RecyclerView) chapters.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        chapters.findViewById(R.id.solriNiaNextButton).performClick();
        assertEquals("You must select at least one chapter to continue", message());
    }

    @Test
    public void practiceTestIsTakenScoredAndSaved() throws Exception {
        PracticeTest papers = click(home, R.id.practiceTestCard_view);
        RecyclerView list = (RecyclerView) papers.findViewById(R.id.my_recycler_view);
        item(list, 3).performClick(); // QA-P4 has no questions
        // Papers are fetched asynchronously, so the toast is waited for rather than read at once.
        waitFor(() -> "No questions found, please try other tests".equals(ShadowToast.getTextOfLatestToast()));
        item(list, 0).performClick(); // QA-P1: 10 questions, 15 minutes
        TestActivity test = ready(open(waitForStarted(papers)));
        assertEquals(15 * 60000, TestActivity.totalTime);
        // On question 1, Previous does not move and only shows a toast.
        test.findViewById(R.id.entranzzTestQuestionPreviousButton).performClick();
        assertEquals("First question", ShadowToast.getTextOfLatestToast());
        // Answers question 1 right and moves on. Question 2 is answered wrong, then marked for
        // review, which also moves on. Marking question 3 unanswered moves to question 4.
        test.findViewById(R.id.optionBLayout).performClick(); // right
        test.findViewById(R.id.entranzzTestQuestionNextButton).performClick();
        test.findViewById(R.id.optionALayout).performClick(); // wrong
        test.findViewById(R.id.entranzzTestQuestionMarkForReviewButton).performClick();
        test.findViewById(R.id.entranzzTestQuestionMarkForReviewButton).performClick(); // on question 3
        assertEquals("4", text(test, R.id.entranzzTestQuestionNumberTextView));
        // The palette button opens the sliding layer. Tapping cell 10 (index 9) closes it and
        // jumps to question 10.
        test.findViewById(R.id.questionPalleteImageButton).performClick();
        SlidingLayer palette = (SlidingLayer) test.findViewById(R.id.entranzzSlidingLayer1);
        assertTrue(palette.isOpened());
        GridView grid = (GridView) test.findViewById(R.id.entranzzTestQuestionGridView);
        assertEquals("10", ((TextView) grid.getAdapter().getView(9, null, grid)).getText().toString());
        grid.getAdapter().getView(9, null, grid).performClick();
        assertFalse(palette.isOpened());
        assertEquals("10", text(test, R.id.entranzzTestQuestionNumberTextView));
        List<Integer> states = new ArrayList<>();
        // Expected palette states are: 1 answered, 2 answered and marked, 3 marked only, 4 seen
        // but unanswered, and 5 never visited.
        for (int i = 0; i < 5; i++) states.add(TestActivity.arrayList.get(i).getGridImage());
        assertEquals(Arrays.asList(R.drawable.answer, R.drawable.mark_review, R.drawable.review, R.drawable.not_answer,
                R.drawable.not_visit), states);
        // On the last question, Next does not move and only shows a toast.
        test.findViewById(R.id.entranzzTestQuestionNextButton).performClick();
        assertEquals("Last question", ShadowToast.getTextOfLatestToast());

        AppCompatActivity result = finish(test);
        // 1 right answer scores +3 and 1 wrong scores -1. The other 8 count as unattempted. The
        // marks are 3 - 1 = 2 out of 10 × 3 = 30.
        assertEquals("10", text(result, R.id.totalQuestionNosTextView));
        assertEquals("3", text(result, R.id.positiveNosTextView));
        assertEquals("-1", text(result, R.id.negativeNosTextView));
        assertEquals("8", text(result, R.id.unattemptedQuestionNosTextView));
        assertEquals("2/30", text(result, R.id.resultMarksNosTextView));
        assertEquals(5, ((ViewPager) result.findViewById(R.id.performanceAnalysiscontainer)).getAdapter().getCount());
        // correctArraylist marks question 1 as right ("1") and question 2 as wrong ("0").
        assertEquals(Arrays.asList("1", "0"), Arrays.asList(ViewSolutionsFragment.correctArraylist.get(0).getCorrectImage(),
                ViewSolutionsFragment.correctArraylist.get(1).getCorrectImage()));
        ((ViewPager) result.findViewById(R.id.tabsPager)).setCurrentItem(3);
        waitFor(() -> fragment(result, ViewSolutionsFragment.class).getView() != null);
        String skipped = shadowOf((WebView) fragment(result, ViewSolutionsFragment.class).getView()).getLastLoadDataWithBaseURL().data;
        // The skipped list restarts numbering at 1 and shows &#37; as an HTML entity in the
        // answer.
        assertTrue(skipped, skipped.startsWith("<p><b>Q .1</b><br>What percentage of 80 is 20?") && skipped.contains("Correct Answer :</b> 25&#37;"));
        // Eight pieces split on <hr>, one per unattempted question; split drops a trailing empty
        // piece.
        assertEquals(8, skipped.split("<hr>").length);
        // One practiceTest row is stored with the marks 2 and the student id 101.
        assertEquals(Arrays.asList("1|QA-P1|2|101"), rows("practiceTest", "id, testTitle, result, studentId"));

        // Back from the result returns to HomeScreen and empties the questionAndOptions table of
        // the finished test.
        result.onBackPressed();
        assertTrue(open(waitForStarted(result)) instanceof HomeScreen);
        assertEquals(0, rows("questionAndOptions", "id").size());
    }

    @Test
    public void practiceQuestionKeepsItsParagraphAndABrokenPaperOpensNothing() throws Exception {
        PracticeTest papers = click(home, R.id.practiceTestCard_view);
        RecyclerView list = (RecyclerView) papers.findViewById(R.id.my_recycler_view);
        // QA-P3's first question sits under a paragraph. The stored question is the paragraph, a
        // newline, then the question text.
        item(list, 2).performClick(); // QA-P3 starts with a question under a paragraph
        waitForStarted(papers);
        assertEquals("A town has 10000 people.\nIts population grows by 10&#37; each year. What will it be after 2 years?",
                rows("questionAndOptions", "question").get(0));
        // This paper has no time_allotted and no questions. Tapping it must toast and start
        // nothing.
        HttpServer reply = replyToAll("{\"status\":\"1\",\"msg\":{\"qpInfo\":{\"QuestionPaper\":{\"marks\":\"10\",\"paper_code\":\"QA-P1\","
                + "\"created\":\"2024-06-01 10:00:00\"}},\"quesData\":[]}}"); // no time_allotted
        item(list, 0).performClick();
        waitFor(() -> "No questions found, please try other tests".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(papers).getNextStartedActivity());
        reply.stop(0);
    }

    @Test
    public void resultPieHasASliceForEachCountAndHomeClearsTheTest() throws Exception {
        // Result reads these static fields when it is created, so setting them stands in for
        // taking a test.
        MultipleChartsMainTab.testType = MultipleChartsMainTab.temp = "practiceTest";
        TestActivity.arrayList = new ArrayList<>();
        for (int i = 0; i < 10; i++) TestActivity.arrayList.add(new QuestionBEAN());
        TestActivity.questionCount = 10;
        TestActivity.positiveMark = 9;
        TestActivity.negativeMark = -2;
        TestActivity.notAnswered = 5;
        MultipleChartsMainTab.totalTime = 15;
        AppCompatActivity result = Robolectric.setupActivity(Result.class);
        List<Float> slices = new ArrayList<>();
        for (Entry e : ((PieChart) result.findViewById(R.id.resultFragmentPieChart)).getData().getDataSetByIndex(0).getYVals())
            slices.add(e.getVal());
        // The total marks slice of 30 comes from 10 questions at 3 marks each.
        assertEquals(Arrays.asList(10f, 30f, 5f, 9f, -2f), slices); // questions, total marks, unattempted, positive, negative

        shadowOf(result).clickMenuItem(android.R.id.home); // the toolbar's home button
        assertEquals(HomeScreen.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, MultipleChartsMainTab.totalTime); // the finished test's figures are cleared
    }

    @Test
    public void countdownShowsTimeLeftAndTimeUpEndsTheTest() throws Exception {
        PracticeTest papers = click(home, R.id.practiceTestCard_view);
        item((RecyclerView) papers.findViewById(R.id.my_recycler_view), 0).performClick(); // 15 minutes
        TestActivity test = ready(open(waitForStarted(papers)));
        // Idling the main looper for 5 minutes advances the countdown clock. The 15-minute paper
        // then has about 10 minutes left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        String left = text(test, R.id.entranzzTestTotalTimingTextView);
        assertTrue(left, left.equals("00:10:00") || left.equals("00:09:59")); // the last tick may be a second early
        // The remaining 10 minutes run out the clock. The time-up dialog cannot be cancelled, so
        // its positive button is the only way on to Result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        AlertDialog timeUp = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(timeUp).isCancelable());
        timeUp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(open(waitForStarted(test)) instanceof Result);
    }

    @Test
    public void liveTestOpensOnlyInsideItsWindowAndOnce() throws Exception {
        LiveTestSchedule schedule = click(home, R.id.liveTestCard_view);
        assertNull(shadowOf(home).getNextStartedActivity()); // one schedule screen, not one per live test
        RecyclerView list = (RecyclerView) schedule.findViewById(R.id.my_recycler_view);
        item(list, 0).performClick(); // 303 ended
        assertEquals("Scheduled Time is up", ShadowToast.getTextOfLatestToast());
        item(list, 2).performClick(); // 302 starts in two hours
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exam is scheduled on "));
        item(list, 1).performClick(); // 301 started ten minutes ago, lasts 30 minutes; 302 lasts 45
        TestActivity test = ready(open(waitForStarted(schedule)));
        // 301 started 10 minutes ago and runs 30, so at most 30 - 10 = 20 minutes remain. More
        // than 15 minutes allows for time spent in the test.
        assertTrue(TestActivity.totalTime > 15 * 60000 && TestActivity.totalTime <= 20 * 60000); // only its own time left
        test.findViewById(R.id.optionALayout).performClick();
        finish(test);
        assertEquals(1, rows("liveTest", "id").size()); // a test with an answer is saved
        // Opening 301 again after a saved attempt is refused with a toast.
        item(list, 1).performClick();
        assertEquals("Exam already attempted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, LiveTestSchedule.count); // set once the last live test is read
    }

    @Test
    public void liveScheduleCopesWithUnreadableDates() throws Exception {
        LiveTestSchedule schedule = click(home, R.id.liveTestCard_view);
        LiveTestSchedule.serverDate = "null"; // the reply gave no server time
        item((RecyclerView) schedule.findViewById(R.id.my_recycler_view), 1).performClick(); // 301 is running
        // Without a readable server time, even the running test 301 is reported as scheduled
        // instead of opening.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exam is scheduled on "));
        // testDate is static and read when the schedule is built. A date with no time part leaves
        // the new list empty instead of failing.
        LiveTestSchedule.testDate[0] = "2026-12-16"; // a test date without its time
        RecyclerView list = (RecyclerView) Robolectric.setupActivity(LiveTestSchedule.class).findViewById(R.id.my_recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void myPerformanceListsRowsNewestFirstAndOpensTheirCharts() throws Exception {
        // Two rows for student 101 and one for 102. In each row, easyQuestion is the marks and
        // mediumQuestion is the rest of 10.
        save("practiceTest", "QA-P1", "101", 4);
        save("practiceTest", "QA-P2", "101", 7);
        save("practiceTest", "QA-P3", "102", 9); // another student's
        DashBoardMyPerformance performance = click(home, R.id.myPerformanceCard_view);
        RecyclerView practice = DashBoardMyPerformance.mRecyclerView[0];
        // Only the logged-in student's two rows are listed.
        assertEquals(2, practice.getChildCount());
        // The newest row, QA-P2, comes first; its marks are shown out of 30.
        assertEquals("Test Id : QA-P2", text(practice.getChildAt(0), R.id.tabTestIdTextView));
        assertEquals("Marks : 7/30", text(practice.getChildAt(0), R.id.tabMarksTextView));
        // With no liveTest rows, the live tab shows its empty-state text.
        assertEquals("You have not taken any test",
                text(fragment(performance, LiveTestFragment.class).getView(), R.id.performanceLiveAnalysisTextView));
        practice.getChildAt(0).performClick();
        MultipleChartsActivity charts = open(waitForStarted(performance));
        assertEquals("Test Id : QA-P2", charts.getSupportActionBar().getTitle());
        // id is the row id of QA-P2, the second row saved.
        assertEquals(2, MultipleChartsMainTab.id);
        // The Difficulty tab reads easyQuestion from row 2, which save() set to the marks, 7.
        assertEquals(7f, MultipleChartsMainTab.easyQuestion, 0); // the Difficulty tab read row 2
    }

    @Test
    public void resultKeepsTenNewestRowsAndBucketsQuestionTimes() throws Exception {
        // Fills ownTest with ten rows, T1 to T10, so saving one more exceeds ten.
        for (int i = 1; i <= 10; i++) save("ownTest", "T" + i, "101", 1);
        MultipleChartsMainTab.testType = MultipleChartsMainTab.temp = "ownTest";
        ResultFragment.testTitle = "T11";
        TestActivity.arrayList = new ArrayList<>();
        for (int i = 0; i < 10; i++) TestActivity.arrayList.add(new QuestionBEAN());
        TestActivity.questionCount = 10;
        TestActivity.notAnswered = 1;
        GlobalDeclaration.hashTimeUpCount.clear();
        // Expected buckets, given as below 30|up to 60|up to 90|up to 120|above 120, are
        // 1|2|2|2|1. They come from 30; 31,60; 61,90; 91,120; and 121. The 0 and the missing
        // position 9 are counted in no bucket.
        int[] seconds = {0, 30, 31, 60, 61, 90, 91, 120, 121}; // position 9 has no time
        for (int i = 0; i < seconds.length; i++) GlobalDeclaration.hashTimeUpCount.put(i, seconds[i]);
        Robolectric.setupActivity(Result.class);
        List<String> titles = new ArrayList<>();
        for (int i = 2; i <= 11; i++) titles.add((i - 1) + "|T" + i);
        // After T11 is saved, ids 1 to 10 hold T2 to T11: the oldest row is dropped and the ids
        // are renumbered.
        assertEquals(titles, rows("ownTest", "id, testTitle"));
        // Row 10 is T11. The bucket columns are cast to integers so the comparison is of whole
        // numbers.
        assertEquals(Arrays.asList("1|2|2|2|1"), rows("ownTest WHERE id=10",
                "CAST(belaow30Sec AS INT), CAST(upTo60Sec AS INT), CAST(upTo90Sec AS INT), CAST(upTo120Sec AS INT), CAST(above120Sec AS INT)"));
    }

    /** Moves the question bar of TestSettings as far as it goes. */
    private static int questionBarMax(Activity settings) {
        DiscreteSeekBar bar = (DiscreteSeekBar) settings.findViewById(R.id.questionSeekbar);
        bar.setProgress(100);
        // The bar clamps the progress to its maximum, so asking for 100 reads back the largest
        // allowed question count.
        return bar.getProgress();
    }

    private static View item(RecyclerView list, int position) {
        // Scrolling and then idling lays out and binds the row. Without this,
        // findViewHolderForAdapterPosition returns null for a row that has never been shown.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> T click(Activity screen, int id) throws Exception {
        // Returns the screen started by the click, with its type chosen by the caller's
        // assignment.
        screen.findViewById(id).performClick();
        return open(waitForStarted(screen));
    }

    private static TestActivity ready(Activity instructions) throws Exception {
        // The instructions screen's ready button is what starts the question screen.
        return click(instructions, R.id.entranzzInstructionReadyButton);
    }

    private static AppCompatActivity finish(TestActivity test) throws Exception {
        // Finish asks for confirmation, and only the dialog's positive button ends the test and
        // opens the result.
        test.findViewById(R.id.entranzzTestQuestionFinishButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return open(waitForStarted(test));
    }

    /** Points the app at a server that answers every request with this body. */
    private HttpServer replyToAll(String body) throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer reply = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same body with status 200 and an exact Content-Length, whatever the
        // request.
        reply.createContext("/", x -> {
            byte[] b = body.getBytes("UTF-8");
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        reply.start();
        // The quizServer preference's baseUrl redirects the app's requests to this server from now
        // on.
        context.getSharedPreferences("quizServer", Context.MODE_PRIVATE).edit().putString("baseUrl", "http://127.0.0.1:" + reply.getAddress().getPort()).commit();
        return reply;
    }

    private static String message() {
        // Reads the text of the latest dialog, which the chapter screen uses for its warnings.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches from the decor view so views outside the content area, such as the toolbar, are
        // found too.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Fragment fragment(AppCompatActivity screen, Class<?> type) {
        // Returns the first attached fragment of the given type, or null if none is attached yet.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f;
        return null;
    }

    /** A result row as ResultFragment stores it, for a test of 10 questions. */
    private void save(String table, String title, String student, int marks) {
        ContentValues row = new ContentValues();
        row.put("testTitle", title);
        row.put("studentId", student);
        // result is stored as text, as ResultFragment stores it, while the difficulty counts are
        // stored as numbers.
        row.put("result", String.valueOf(marks));
        row.put("easyQuestion", marks);
        row.put("mediumQuestion", 10 - marks);
        // temp.db is the database rows() reads, so seeded rows are seen by the app and by the
        // checks alike.
        SQLiteDatabase db = context.openOrCreateDatabase("temp.db", Context.MODE_PRIVATE, null);
        db.insert(table, null, row);
        db.close();
    }

    private List<String> rows(String from, String columns) {
        SQLiteDatabase db = context.openOrCreateDatabase("temp.db", Context.MODE_PRIVATE, null);
        // Table and columns are pasted into the SQL, which lets callers pass a WHERE clause or
        // CAST expressions.
        Cursor c = db.rawQuery("SELECT " + columns + " FROM " + from, null);
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            StringBuilder row = new StringBuilder();
            // Each row's columns are joined with "|", so a row reads like "1|QA-P1|2|101".
            for (int i = 0; i < c.getColumnCount(); i++) row.append(i > 0 ? "|" : "").append(c.getString(i));
            rows.add(row.toString());
        }
        c.close();
        db.close();
        return rows;
    }
}
