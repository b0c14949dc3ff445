/*
 * Caches the row container and three text views of one striped row, along with the adapter that
 * created it.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class StripedRowHolder {
    RelativeLayout row;
    TextView first;
    TextView second;
    TextView third;

    final StripedRowAdapter owner;

    StripedRowHolder(StripedRowAdapter adapter) {
        this.owner = adapter;
    }
}
