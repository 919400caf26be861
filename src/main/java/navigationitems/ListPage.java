/*
 * Base activity for simple pages. A subclass calls show with a title and rows in onCreate. show
 * sets the layout, the toolbar and a one-line-per-row adapter, and keeps the ListView in list so
 * subclasses can add click listeners or refresh it.
 */
package navigationitems;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cat.quantitativeaptitude.R;

import java.util.List;

/**
 * Base of the plain drawer and menu pages: a toolbar with title and up arrow, and one text row per entry.
 */
public class ListPage extends AppCompatActivity {

    protected ListView list;

    protected void show(String title, List<String> rows) {
        setContentView(R.layout.activity_list_page);
        bar(title);
        list = (ListView) findViewById(R.id.listPage);
        // ArrayAdapter uses the given list itself, so later changes to rows appear after
        // notifyDataSetChanged.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * Kept separate from show so pages with their own layout can still set up the toolbar; that
     * layout must contain R.id.toolbar.
     */
    protected void bar(String title) {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back, returning to whichever screen opened this page.
        onBackPressed();
        return true;
    }
}
