/*
 * Builds one three-line row for each DataObject in the static list, in the order the list was
 * filled.
 */
package navigationitems;

import android.os.Bundle;

import com.cat.quantitativeaptitude.DataObject;

import java.util.ArrayList;

/**
 * Ranked students as Synchronize ("topRankers") lists them: name, paper code and marks.
 */
public class TopRankers extends ListPage {

    public static ArrayList<DataObject> arraylist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> rows = new ArrayList<>();
        for (DataObject ranker : arraylist)
            rows.add(ranker.getName() + "\n" + ranker.getPaperCode() + "\n" + ranker.getRank());
        show("Top Rankers", rows);
    }
}
