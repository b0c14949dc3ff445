/*
 * Holds the record and time views of one exchange row, along with the adapter that created it.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

class ExchangeRecordHolder {
    TextView title;
    TextView time;

    final ExchangeRecordAdapter owner;

    ExchangeRecordHolder(ExchangeRecordAdapter adapter) {
        this.owner = adapter;
    }
}
