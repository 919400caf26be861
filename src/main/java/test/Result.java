/*
 * Shows a finished test's outcome as four swipeable tabs and sends both Back and the toolbar Up
 * arrow to the home screen. onCreate passes its fragments and tab titles to the static tabs
 * helper. That helper inflates the tab layout, installs the toolbar and binds a pager adapter over
 * the two arrays to the tab strip. Leaving goes through KillTopActivity, so this screen finishes
 * and any screens above HomeScreen are cleared.
 */
package test;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import chart.MultipleChartsMainTab;

import com.cat.quantitativeaptitude.HomeScreen;
import com.cat.quantitativeaptitude.R;

import topactivity.KillTopActivity;

/**
 * Result of the finished test in tabs: score (ResultFragment, which also saves the row), charts,
 * attempted and skipped solutions. Back and Up go to HomeScreen, which empties the per-test
 * tables.
 */
public class Result extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page i gets titles[i], so the fragment array and the four title strings must stay in the
        // same order and be the same length.
        tabs(this, "Result", new Fragment[]{new ResultFragment(), new MultipleChartsMainTab(), new CorrectFragment(), new ViewSolutionsFragment()},
                "Score", "Analysis", "Answered", "Skipped");
    }

    /**
     * Shows activity_tabs with the toolbar title and one tab per page; DashBoardMyPerformance
     * uses it too.
     */
    public static void tabs(AppCompatActivity activity, String title, final Fragment[] pages, final String... titles) {
        activity.setContentView(R.layout.activity_tabs);
        activity.setSupportActionBar((Toolbar) activity.findViewById(R.id.toolbar));
        activity.getSupportActionBar().setTitle(title);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.tabsPager);
        // The adapter reads pages and titles only when asked, which is why both parameters are
        // final. getItem hands back the very instances passed in and never builds new ones.
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // A titles array shorter than pages throws ArrayIndexOutOfBoundsException when the
                // tab strip asks for the missing title.
                return titles[position];
            }
        });
        ((TabLayout) activity.findViewById(R.id.tabsLayout)).setupWithViewPager(pager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled exactly like Back, so both end in the override below.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        KillTopActivity.open(this, HomeScreen.class);
    }
}
