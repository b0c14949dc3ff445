/*
 * Paints the letters of LETTERS down the view and turns a touch's height into a letter, then
 * scrolls the ListView to that letter's first contact. Positions come from ContactsAdapter. init
 * must run to set the text size, and setListView must run before touches have any effect.
 */
package com.ixrivo.szlife.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/** The A-Z strip beside the contacts: touching a letter moves the list to its first contact. */
public class IndexBarView extends View {

    /**
     * The trailing '#' matches the group ContactsAdapter gives to non-letter sort keys, so both
     * index the same 27 slots.
     */
    public static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;
    private int barHeight;
    /**
     * All zeros until setPositions runs, so early touches go to the top of the list.
     */
    private int[] positions = new int[LETTERS.length()];

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
    }

    public void init(Activity activity) {
        paint.setTextSize(12 * activity.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setHight(int height) {
        barHeight = height;
    }

    /** The list position of each letter's first contact, -1 for none (the adapter fills this in). */
    public void setPositions(int[] positions) {
        this.positions = positions;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A height set through setHight wins over the view's own; with zero height or no list, the
        // touch is ignored.
        int height = barHeight > 0 ? barHeight : getHeight();
        if (listView == null || height == 0) {
            return false;
        }
        // Clamped because moves can leave the bar. Height 540 and y 100 give 100 * 27 / 540 = 5,
        // the letter F.
        int index = Math.max(0, Math.min(LETTERS.length() - 1, (int) (event.getY() * LETTERS.length() / height)));
        if (positions[index] >= 0) {
            listView.setSelection(positions[index]);
        }
        // Returning true keeps the move events coming, so dragging walks through the letters.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = (float) getHeight() / LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            // Each letter's baseline sits at the bottom of its slot, a third of the way across.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 3f, step * (i + 1), paint);
        }
    }
}
