/*
 * Renders a list of Category entries into grid cells whose layout, view id and drawables are
 * looked up by name at runtime. Each cell's background comes from its position and name, and its
 * text colour from its parent id and whether it matches the highlight set through setCategoryName
 * or setCategoryPosition. DragGridView casts its adapter to this type and calls
 * notifyDataSetChanged on it to redraw cells after a drag.
 */
package com.cn.welbetro;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class DragGridAdapter extends ArrayAdapter {

    private List categories;
    /**
     * Highlight key compared against each entry's trimmed name; the setter turns null into an
     * empty string, so the comparison never sees null.
     */
    private String categoryName = "";
    /**
     * Highlighted position; -1 matches no cell, so nothing is highlighted by position until it is
     * set.
     */
    private int categoryPosition = -1;

    public DragGridAdapter(Context context, List categories) {
        super(context, 0, categories);
        this.categories = categories;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategoryPosition() {
        return categoryPosition;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        // Recycled views keep their old text, background and colour, but every branch below sets
        // all three again, so nothing carries over from a previous item.
        if(convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(getContext().getResources().getIdentifier("drag_grid_item", "layout",
                    getContext().getPackageName()), null);
        }
        TextView txtName = (TextView) convertView.findViewById(getContext().getResources().getIdentifier("tv_drag_grid_item", "id",
                getContext().getPackageName()));

        // The first cell always shows its name on the normal background, even when that name is
        // empty.
        if(position == 0) {
            txtName.setText(((Category) categories.get(position)).getName());
            txtName.setBackgroundResource(getContext().getResources().getIdentifier("btn_category", "drawable",
                    getContext().getPackageName()));
        } else {
            // An empty name marks a placeholder slot, drawn blank with the "add" background; the
            // name must not be null or this call throws.
            if(((Category) categories.get(position)).getName().equals("")) {
                txtName.setText("");
                txtName.setBackgroundResource(getContext().getResources().getIdentifier("btn_category_add", "drawable",
                    getContext().getPackageName()));
            } else {
                txtName.setBackgroundResource(getContext().getResources().getIdentifier("btn_category", "drawable",
                        getContext().getPackageName()));
                txtName.setText(((Category) categories.get(position)).getName());
            }
        }

        // 修改标签字体颜色
        if(((Category)categories.get(position)).getParentId()==0) {
            // Top-level entries (parent id 0) start in the red tone and switch to the pale tone
            // when matched by name or by position.
            txtName.setTextColor(Color.rgb(200, 67, 67));
            if(categoryName.equals(((Category)categories.get(position)).getName().trim())) {
                txtName.setTextColor(Color.rgb(242, 209, 209));
            } else if(position == categoryPosition) {
                txtName.setTextColor(Color.rgb(242, 209, 209));
            }
        } else {
            // Child entries follow the same name-then-position test, but with a grey highlight and
            // a dark default.
            if(categoryName.equals(((Category)categories.get(position)).getName().trim())) {
                txtName.setTextColor(Color.rgb(210, 208, 208));
            } else if(position == categoryPosition) {
                txtName.setTextColor(Color.rgb(210, 208, 208));
            } else {
                txtName.setTextColor(Color.rgb(92, 80, 80));
            }
        }

        return convertView;
    }

    public void setCategoryName(String categoryName) {
        // Null is stored as an empty string, so that only empty-named entries can match it.
        if(categoryName == null)
            this.categoryName = "";
        else
            this.categoryName = categoryName;
    }
    public void setCategoryPosition(int categoryPosition) {
        this.categoryPosition = categoryPosition;
    }
}
