/*
 * Hosts the charts for one saved result: the toolbar shows testId as its title and has an up
 * arrow, and one MultipleChartsMainTab fills chartsContainer.
 */
package chart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.cat.quantitativeaptitude.R;

/**
 * Charts of one saved result row. Callers set testId (shown as the title) and the
 * MultipleChartsMainTab statics testType, temp ("chartHistory") and id first.
 */
public class MultipleChartsActivity extends AppCompatActivity {
    public static String testId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_charts);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(testId);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only on a fresh start. After a recreation the fragment manager restores the earlier
        // fragment, so adding another would stack a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.chartsContainer, new MultipleChartsMainTab()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
