/*
 * Shows the contact details as label-and-value rows on a ListPage.
 */
package menuitems;

import android.os.Bundle;

import java.util.ArrayList;

import navigationitems.ListPage;
import oblenex.GlobalDeclaration;

/**
 * Contact details the server sends as name|address|phone|email|website (GlobalDeclaration.contactUs_Map).
 */
public class ContactUs extends ListPage {

    static final String[] LABELS = {"Name", "Address", "Phone", "Email", "Website"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> rows = new ArrayList<>();
        // The loop stops at the first missing key, so keys 0 to 4 must all be present in order. If
        // key 2 is absent, only Name and Address show, even when keys 3 and 4 exist.
        for (int i = 0; i < LABELS.length && GlobalDeclaration.contactUs_Map.containsKey(i); i++)
            rows.add(LABELS[i] + "\n" + GlobalDeclaration.contactUs_Map.get(i));
        show("Contact Us", rows);
    }
}
