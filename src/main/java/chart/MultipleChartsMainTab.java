/*
 * Hosts five chart tabs in a ViewPager with a TabLayout header and reports the screen's start and
 * stop to Google Analytics. Its public static fields are the state the tabs read when each builds
 * its view: the selected row id, answer counts, difficulty and timing values, and per-tab done
 * flags. Callers must fill these fields, including testType and temp, before the tabs are created,
 * because the tabs read them during onCreateView.
 */
package chart;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cat.quantitativeaptitude.GoogleAnalyticScreens;
import com.cat.quantitativeaptitude.R;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.List;

public class MultipleChartsMainTab extends Fragment {

    /**
     * The row id looked up in the history table when temp is "chartHistory".
     */
    public  static int id;
    /**
     * SummaryAndTimeTab draws yVal as Correct, xVal as Incorrect and zVal as Skipped.
     */
    public  static int xVal;
    public  static int yVal;
    public  static int zVal;
    public  static String xValTopic=new String();
    public  static String yValTopic=new String();

    /**
     * Six difficulty counts, either filled directly for a fresh result or overwritten from the
     * database by DifficultyTab in history mode.
     */
    public static float easyQuestion,easyAnswers,mediumQuestion,mediumAnswers,hardQuestion,hardAnswers; // difficulty

    public static int yourTime,totalTime; // time

    /**
     * testType is the test type and also the history table name. temp equals testType for freshly
     * taken results, or is "chartHistory" for stored ones. Each tab calls equals on both, so a
     * null in either throws when the tab builds its view.
     */
    public static  String testId,testType,temp;

    /**
     * Tabs set these flags to 1 after their loading step, and this code never resets them to 0.
     */
    public static int oneTimeExecuteDifficulty=0,oneTimeExecuteTiming=0,oneTimeExecuteTopic=0,oneTimeExecuteAnalysis=0,oneTimeExecuteSummary=0;

    public static float  below30Sec=0,upTo60Sec=0,upTo90Sec=0,upTo120Sec=0,above120Sec=0; /* timing*/

    TabLayout tabLayout;
    private ViewPager mViewPager;
    Context mContext;
    SQLiteDatabase database;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_performance_analysis, container, false);
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mViewPager = (ViewPager)rootview.findViewById(R.id.performanceAnalysiscontainer);
        // The adapter must be set before setupWithViewPager, which builds the tab headers from the
        // adapter's page titles.
        setupViewPager(mViewPager);
        tabLayout = (TabLayout)rootview.findViewById(R.id.performanceAnalysisTabs);
        tabLayout.setupWithViewPager(mViewPager);
        GoogleAnalyticScreens.googleAnalytic(getActivity(),"Charts");
        return rootview;
    }

    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager because the pages live inside this fragment, not
        // directly in the activity.
        adapter = new MultipleChartsMainTab.Adapter(getChildFragmentManager());
        // The order of these calls fixes both each page's position and its title; each page reads
        // the shared statics when its view is created.
        adapter.addFragment(new DifficultyTab(), "Difficulty");
        adapter.addFragment(new TopicTab(), "Topic");
        adapter.addFragment(new TimingTab(), "Timing");
        adapter.addFragment(new TimeAnalysisTab(), "Time Analysis");
        adapter.addFragment(new SummaryAndTimeTab(), "Summary and Time");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so analytics records the span during which
        // this screen is visible.
        GoogleAnalytics.getInstance(mContext).reportActivityStart(getActivity());

    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(mContext).reportActivityStop(getActivity());
    }
    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so position i
     * always has a matching title.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }
        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
        @Override
        public int getCount() {
            // The page count follows the fragment list, which addFragment keeps the same length as
            // the title list.
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
    MultipleChartsMainTab.Adapter adapter;
}
