/*
 * Holds an icon and a label view for one row, plus the SourceListAdapter that created it.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TextListHolder {
    ImageView icon;
    TextView label;

    final SourceListAdapter owner;

    TextListHolder(SourceListAdapter adapter) {
        this.owner = adapter;
    }
}
