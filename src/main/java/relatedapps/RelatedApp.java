/*
 * Flattens three maps keyed 0, 1, 2 and so on into one list. rows and links are built together, so
 * one list position indexes both.
 */
package relatedapps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

import navigationitems.ListPage;

/**
 * Related apps: each board (appBoardNameMap) followed by its subjects; tapping a subject opens its link.
 */
public class RelatedApp extends ListPage {

    public static HashMap<Integer, String> appBoardNameMap = new HashMap<>();
    public static HashMap<Integer, String[]> appSubjectNameMap = new HashMap<>();
    public static HashMap<Integer, String[]> appLinkMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> rows = new ArrayList<>();
        // Link of each row; null for a board row.
        final ArrayList<String> links = new ArrayList<>();
        // Boards are read by key from 0 to size-1, so the keys must run from 0 without gaps. For
        // each key j, the link array must be at least as long as the subject array, because the
        // subjects drive the loop.
        for (int j = 0; j < appBoardNameMap.size(); j++) {
            rows.add(appBoardNameMap.get(j));
            links.add(null);
            String[] subjects = appSubjectNameMap.get(j);
            for (int l = 0; subjects != null && l < subjects.length; l++) {
                // Subject rows are indented by four spaces so they sit under their board.
                rows.add("    " + subjects[l]);
                links.add(appLinkMap.get(j)[l]);
            }
        }
        show("Related Apps", rows);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Board rows hold null and do nothing when tapped. A subject row opens its link
                // with ACTION_VIEW in whatever app handles it.
                if (links.get(position) != null)
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(position))));
            }
        });
    }
}
