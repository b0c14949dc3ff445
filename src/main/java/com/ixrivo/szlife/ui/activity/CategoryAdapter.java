/*
 * Binds a list of Category objects to grid cells. Each cell shows the category name in one of four
 * text colours, chosen by whether the category is selected and whether its parent id is 0. Every
 * cell returned also carries the int tag given to the constructor through setTag.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cn.welbetro.Category;
import com.ixrivo.szlife.R;

import java.util.List;

/**
 * 频道列表适配器
 */

public class CategoryAdapter extends ArrayAdapter
{
    private List categories;
    private int tag;

    /**
     * The categories list is used both as the ArrayAdapter's backing data and as the local field
     * that getView reads from, so the two always refer to the same list.
     */
    public CategoryAdapter(CustomTaxonomyActivity customTaxonomyActivity,Context context, List categories, int tag)
    {
        // Resource id 0 is passed because getView is overridden and inflates its own layout, so
        // the ArrayAdapter default item view is never built.
        super(context, 0, categories);
        this.activity = customTaxonomyActivity;

        this.categories = categories;
        this.tag = tag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled cell is reused when the grid supplies one, and only a null convertView
        // inflates a new cell.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_programs_gridview_item, null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.fragment_programs_gridview_item_name);
        textView.setText(((Category) categories.get(position)).getName());
        // Selected items get pale shades and unselected ones get strong shades. Within each pair,
        // parentId 0 gets the reddish tone. For example, an unselected top-level item is
        // rgb(200,67,67) and a selected child is rgb(210,208,208).
        if(((Category) categories.get(position)).getIsSelected())
        {
            if (((Category) categories.get(position)).getParentId() == 0)
            {
                textView.setTextColor(Color.rgb(242,209,209));
            }
            else
            {
                textView.setTextColor(Color.rgb(210, 208, 208));
            }
        }
        else
        {
            if (((Category) categories.get(position)).getParentId() == 0)
            {
                textView.setTextColor(Color.rgb(200, 67, 67));
            }
            else
            {
                textView.setTextColor(Color.rgb(92, 80, 80));
            }
        }

        // The tag is set on every call, so a recycled cell is always re-tagged with this adapter's
        // tag value.
        convertView.setTag(tag);
        return convertView;
    }

    final CustomTaxonomyActivity activity;
}
