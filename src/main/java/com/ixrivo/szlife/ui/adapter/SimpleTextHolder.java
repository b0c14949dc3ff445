/*
 * Caches the single text view of a SimpleTextAdapter row.
 */
package com.ixrivo.szlife.ui.adapter;

import android.widget.TextView;

public class SimpleTextHolder {
    public TextView text;
}
