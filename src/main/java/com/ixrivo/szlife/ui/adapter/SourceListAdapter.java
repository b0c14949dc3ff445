/*
 * Lists ItemDetail entries in two styles chosen by their DataOrigin. SERVER rows show a fixed
 * folder icon and the name. MINE rows show a default image that ImageLoader replaces with the
 * image whose URL is in the item's note. Each call inflates a new row for these two kinds, and the
 * holder objects are never stored on the views. For any other kind, getView returns the view
 * argument unchanged.
 */
package com.ixrivo.szlife.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.data.DataOrigin;
import com.ixrivo.szlife.model.data.ItemDetail;

import java.util.ArrayList;

/**
 * 
 * @Description 我的与官方文件夹区域列表Adapter
 */
@SuppressLint("InflateParams")
public class SourceListAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    /**
     * Every element must be an ItemDetail, because getEntry and getView cast without checking.
     */
    private ArrayList items;

    public SourceListAdapter(final Activity mContext, ArrayList itemsList)
    {
        inflater = LayoutInflater.from(mContext);
        items = itemsList;
    }

    public ItemDetail getEntry(int i)
    {
        return (ItemDetail) items.get(i);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position serves as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        DataOrigin kind = ((ItemDetail) items.get(i)).getKind();
        if (DataOrigin.SERVER == kind)
        {
            // A new row is inflated here rather than filling in the view argument.
            view = inflater.inflate(R.layout.list_item_source_image_text, null);
            TextListHolder holder = new TextListHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.ic);
            holder.label = (TextView) view.findViewById(R.id.text);
            holder.icon.setImageResource(R.drawable.ic_folder_default);
            holder.label.setText(((ItemDetail) items.get(i)).getName());
        }
        else if (DataOrigin.MINE == kind)
        {
            view = inflater.inflate(R.layout.list_item_search_image_text, null);
            TextListHolder holder = new TextListHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.ic);
            holder.label = (TextView) view.findViewById(R.id.text);
            // The note field holds the image URL for MINE items.
            String url = ((ItemDetail) items.get(i)).getNote();
            // The default image is shown first and stays in place if the note is null or until
            // ImageLoader has finished loading.
            holder.icon.setImageResource(R.drawable.ic_default_50_50);
            holder.label.setText(((ItemDetail) items.get(i)).getName());
            if(url != null)
            {
                ImageLoader.getInstance().displayImage(url, holder.icon, SessionData.getInstance().getImageOptions());
            }
        }

        return view;

    }

}
