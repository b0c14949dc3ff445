/*
 * onQueryComplete runs on the thread that created the handler. It turns each cursor row into a map
 * of name, number and sort key and hands the whole list to ContactsActivity.showContacts.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Reads the phone book rows (id, name, number, sort key) into maps for the contacts screen. */
class ContactsQueryHandler extends AsyncQueryHandler {

    final ContactsActivity activity;

    ContactsQueryHandler(ContentResolver resolver, ContactsActivity activity) {
        super(resolver);
        this.activity = activity;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        ArrayList<Map<String, String>> contacts = new ArrayList<Map<String, String>>();
        // A null cursor still ends in showContacts, with an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Map<String, String> contact = new HashMap<String, String>();
                // Columns are read by position, so the query's projection must put name, number
                // and sort key at 1 to 3; column 0 is not copied.
                contact.put("name", cursor.getString(1));
                contact.put("phoneNumber", cursor.getString(2));
                contact.put("sortKey", cursor.getString(3));
                contacts.add(contact);
            }
            // The cursor is closed here once every row has been read.
            cursor.close();
        }
        activity.showContacts(contacts);
    }
}
