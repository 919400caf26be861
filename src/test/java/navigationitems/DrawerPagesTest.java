/*
 * Logs in as a test student before each test and opens drawer and options-menu pages from
 * HomeScreen. It then checks what each page lists and where tapping a row leads. drawer() triggers
 * a navigation item the same way a tap would and returns the screen it started. rows() turns a
 * ListView into the toString of each item, so expected strings mirror the items' own text format.
 * The heat map test also checks that the location table in myDatabase.db is rewritten from the
 * latest fetch.
 */
package navigationitems;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.cat.quantitativeaptitude.AppTestBase;
import com.cat.quantitativeaptitude.R;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dashboard.Dashboard;
import oblenex.GlobalDeclaration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drawer pages and the options-menu pages Contact us and Related apps, from HomeScreen. */
public class DrawerPagesTest extends AppTestBase {

    /**
     * Set in logInAsRavi before every test; each drawer or menu action starts from this screen.
     */
    private Activity home;

    @Before
    public void logInAsRavi() throws Exception {
        home = logIn("ravi@mail.example", "ravi123");
    }

    @Test
    public void dashboardPageShowsOneCardPerLine() throws Exception {
        // The getSocial item opens the Dashboard page, titled "Get Social".
        Dashboard page = drawer(R.id.getSocial);
        assertEquals("Get Social", page.getSupportActionBar().getTitle());
        RecyclerView cards = (RecyclerView) page.findViewById(R.id.dashBoard_recycler_view);
        // Five cards, each laid out as one RecyclerView row; child 0 is the first card.
        assertEquals(5, cards.getAdapter().getItemCount());
        assertEquals("Challenge you friends Pan India and Pan State",
                ((TextView) cards.getChildAt(0).findViewById(R.id.dashboardCardTextView)).getText().toString());
        // The toolbar's up button finishes the page rather than starting another.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }

    @Test
    public void heatMapListsCurrentTestTakersOnly() throws Exception {
        // Creates the location table as the app uses it and leaves one row with id 3. The check at
        // the end then shows whether rows from an earlier fetch survive.
        SQLiteDatabase db = context.openOrCreateDatabase("myDatabase.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE location(id varchar PRIMARY KEY, latitude varchar, longitude varchar)");
        db.execSQL("INSERT INTO location VALUES('3', '1.5', '2.5')"); // a point of an earlier fetch
        db.close();
        home.findViewById(R.id.heatMapCard_view).performClick();
        final HeatMap map = open(waitForStarted(home));
        // The list is filled asynchronously after the points are fetched, so this waits for the
        // first row.
        waitFor(() -> map.list.getCount() > 0);
        List<String> expected = Arrays.asList("12.9716, 77.5946", "28.7041, 77.1025");
        assertEquals(expected, rows(map.list));
        db = context.openOrCreateDatabase("myDatabase.db", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT id, latitude, longitude FROM location ORDER BY id", null);
        List<String> table = new ArrayList<>();
        while (c.moveToNext()) table.add(c.getString(0) + ":" + c.getString(1) + ", " + c.getString(2));
        c.close();
        // Only ids 1 and 2 with the two fetched points remain; the stale row with id 3 is gone.
        assertEquals(Arrays.asList("1:" + expected.get(0), "2:" + expected.get(1)), table);
    }

    @Test
    public void topRankersDropNegativeMarks() throws Exception {
        List<String> rows = rows(((TopRankers) drawer(R.id.topRankers)).list);
        assertEquals(8, rows.size()); // nine results, Karan's -2 dropped
        assertEquals("Name: Priya Sen\nPaper Id: QA-P3\nMarks: 20", rows.get(0));
        // The same student can appear more than once, so rows are per result, not per person.
        assertTrue(rows.get(7).startsWith("Name: Priya Sen"));
    }

    @Test
    public void regionWiseQuestions() throws Exception {
        List<String> rows = rows(((RegionWiseQuestions) drawer(R.id.regionWise)).list);
        assertEquals(5, rows.size());
        assertEquals("Bengaluru\nQuantitative Aptitude: 15 questions", rows.get(0));
    }

    @Test
    public void mostPracticedThenItsQuestions() throws Exception {
        for (int i = 0; i < 12; i++) GlobalDeclaration.tempQuestionMap.put(i, "Q" + i); // left by an earlier test of 12 questions
        MostPracticedQuestion page = drawer(R.id.mostPracticed);
        // One subject row, with its practice count of 29 after a newline.
        assertEquals(Arrays.asList("Quantitative Aptitude\nCount: 29"), rows(page.list));
        // Clicking position 0 with a null view is enough to run the list's item click handler.
        page.list.performItemClick(null, 0, 0);
        ViewMostPracticedQuestion questions = open(waitForStarted(page));
        String html = shadowOf((android.webkit.WebView) questions.findViewById(R.id.mostPracticeWebView)).getLastLoadDataWithBaseURL().data;
        // The page renders questions numbered 1 to 10. Q. 11 is absent, so the twelve leftover
        // entries in tempQuestionMap are not all shown.
        assertTrue(html.contains("<b>Q. 1</b>") && html.contains("<b>Q. 10</b>") && !html.contains("Q. 11"));
    }

    @Test
    public void practicedByToppersThenItsQuestions() throws Exception {
        PracticedByToppers page = drawer(R.id.practicedByToppers);
        assertEquals(Arrays.asList("Quantitative Aptitude\nQuestions practised: 29\nCount: 45"), rows(page.list));
        page.list.performItemClick(null, 0, 0);
        final ViewTopPracticedQuestion questions = open(waitForStarted(page));
        // The WebView is loaded asynchronously, so this waits for its first loadDataWithBaseURL
        // before going back.
        waitFor(() -> shadowOf((android.webkit.WebView) questions.findViewById(R.id.mostPracticeWebView)).getLastLoadDataWithBaseURL() != null);
        questions.onBackPressed();
        // Back does not just finish: it explicitly starts PracticedByToppers again.
        assertEquals(PracticedByToppers.class.getName(), shadowOf(questions).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactUsLabelsTheServerFields() throws Exception {
        shadowOf(home).clickMenuItem(R.id.menu_contactUs);
        // Each row is a field label and the server's value, joined by a newline.
        assertEquals(Arrays.asList("Name\nExam Prep Support", "Address\n12 MG Road, Bengaluru 560001", "Phone\n+91 80 4000 1234",
                "Email\nsupport@examprep.example", "Website\nhttps://www.examprep.example"),
                rows(((ListPage) open(waitForStarted(home))).list));
    }

    @Test
    public void relatedAppsListBoardsAndOpenSubjectLinks() throws Exception {
        shadowOf(home).clickMenuItem(R.id.menu_relatedApps);
        ListPage apps = open(waitForStarted(home));
        assertEquals(Arrays.asList("Aptitude", "    Logical Reasoning", "    Data Interpretation", "Languages", "    Verbal Ability"),
                rows(apps.list));
        // Position 0 is the board heading "Aptitude", which opens nothing.
        apps.list.performItemClick(null, 0, 0);
        assertNull(shadowOf(apps).getNextStartedActivity());
        // Position 4 is the indented subject "Verbal Ability", which opens its store link in a
        // viewer.
        apps.list.performItemClick(null, 4, 4);
        Intent link = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=example.verbal", link.getDataString());
    }

    private <T extends Activity> T drawer(int item) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The result type is chosen by the caller's assignment; a caller expecting the wrong page
        // gets a ClassCastException.
        return open(waitForStarted(home));
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // getItemAtPosition reads from the adapter, so rows scrolled out of view are included too.
        for (int i = 0; i < list.getCount(); i++) rows.add(list.getItemAtPosition(i).toString());
        return rows;
    }
}
