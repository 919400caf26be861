/*
 * Shows test takers' positions as a list. onCreate shows an empty list, clears the old location
 * table, starts a waiting thread and then sends the geoLocation request. The thread checks
 * stopCount every 100 ms; once stopCount is non-zero, it reads the table in the background and
 * hands the rows to the UI thread. The UI thread appends them to the adapter's list.
 */
package navigationitems;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import services.Synchronize;

/**
 * Current test takers' locations as "latitude, longitude" rows. Synchronize ("geoLocation") writes them to
 * myDatabase.db table location and sets stopCount; it interrupts thread when there are none.
 */
public class HeatMap extends ListPage implements Runnable {

    public static Thread thread;
    public static int stopCount;
    ArrayList<String> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show("Heat Map", rows);
        // Points of an earlier fetch must not show again.
        SQLiteDatabase database = openOrCreateDatabase("myDatabase.db", MODE_PRIVATE, null);
        // Done before the request starts, so when run reads the table it can hold only rows from
        // this fetch.
        database.execSQL("DROP TABLE IF EXISTS location");
        database.close();
        // Reset before the thread starts, so a value left from an earlier visit does not end the
        // wait at once.
        stopCount = 0;
        thread = new Thread(this);
        thread.start();
        new Synchronize(this, "geoLocation").execute("http://www.examtrainer.example/api/get_geo_location");
    }

    // Waits until the last point is stored, then lists the table.
    @Override
    public void run() {
        try {
            while (stopCount == 0)
                Thread.sleep(100);
        } catch (InterruptedException e) {
            // An interrupt ends the thread without reading the table; both the no-points case and
            // leaving the page stop it this way.
            return;
        }
        SQLiteDatabase database = openOrCreateDatabase("myDatabase.db", MODE_PRIVATE, null);
        // id is cast to an integer for sorting, so that 10 sorts after 9 instead of after 1.
        Cursor cursor = database.rawQuery("SELECT latitude, longitude FROM location ORDER BY CAST(id AS INTEGER)", null);
        final ArrayList<String> points = new ArrayList<>();
        while (cursor.moveToNext())
            points.add(cursor.getString(0) + ", " + cursor.getString(1));
        cursor.close();
        database.close();
        // The adapter and list belong to the UI thread, so the rows are added there. rows is the
        // adapter's own list, so notifyDataSetChanged redraws it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rows.addAll(points);
                ((ArrayAdapter) list.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        thread.interrupt();
    }
}
