/*
 * Turns the static list, which must be filled before launch, into two-line rows in list order.
 */
package navigationitems;

import android.os.Bundle;

import com.cat.quantitativeaptitude.DataObject;

import java.util.ArrayList;

/**
 * One row per city and subject with its number of questions (Synchronize "regionWiseQuestion").
 */
public class RegionWiseQuestions extends ListPage {

    public static ArrayList<DataObject> arraylist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> rows = new ArrayList<>();
        for (DataObject region : arraylist)
            rows.add(region.getCityName() + "\n" + region.getSubjectName() + ": " + region.getNoOfQuestion() + " questions");
        show("Region-wise Questions", rows);
    }
}
