/*
 * Adapts a list of contact maps to name-and-number rows, and in the constructor works out where
 * each index-bar letter first appears in that list. Each map is read by the keys sortKey, name and
 * phoneNumber. The letter positions go to IndexBarView, so touching a letter can jump the list.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.IndexBarView;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Phone book rows (name and number) in sort-key order; tells the index bar where each letter starts. */
public class ContactsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<Map<String, String>> contacts;

    public ContactsAdapter(Context context, List<Map<String, String>> contacts, IndexBarView indexBar) {
        this.inflater = LayoutInflater.from(context);
        this.contacts = contacts;
        // One slot per index-bar letter, -1 when no contact starts with it. For example, sort keys
        // "ab", "Bc", "9x" put A at 0, B at 1 and # at 2, and leave the rest at -1.
        int[] positions = new int[IndexBarView.LETTERS.length()];
        for (int letter = 0; letter < positions.length; letter++) {
            positions[letter] = -1;
            // Stops at the first match, so with a sorted list the slot holds where the letter's
            // block begins.
            for (int i = 0; i < contacts.size() && positions[letter] < 0; i++) {
                if (initial(contacts.get(i)) == IndexBarView.LETTERS.charAt(letter)) {
                    positions[letter] = i;
                }
            }
        }
        indexBar.setPositions(positions);
    }

    static char initial(Map<String, String> contact) {
        String key = contact.get("sortKey");
        // Missing or empty keys, and first characters outside A to Z such as digits, go to '#',
        // the bar's last entry.
        char c = key == null || key.isEmpty() ? '#' : key.toUpperCase(Locale.ROOT).charAt(0);
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    public int getCount() {
        return contacts.size();
    }

    public Object getItem(int position) {
        return contacts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.contact_name)).setText(contacts.get(position).get("name"));
        ((TextView) convertView.findViewById(R.id.contact_number)).setText(contacts.get(position).get("phoneNumber"));
        return convertView;
    }
}
