/*
 * Turns BrowserItems into full-size UrlImageView pages, each built fresh when the pager asks, and
 * flags an item loaded when its image arrives. Every page reports POSITION_NONE, so
 * notifyDataSetChanged rebuilds all live pages and items added to the shared list appear.
 */
package com.ixrivo.szlife.ui.picbrowser.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixrivo.szlife.ui.picbrowser.BrowserItem;

import java.util.List;

/** Pages of BrowserItems for the picture browser; an item is marked loaded once its image shows. */
public class PicGalleryAdapter extends PagerAdapter {

    private final Context context;
    private final List<BrowserItem> items;

    public PicGalleryAdapter(Context context, List<BrowserItem> items) {
        this.context = context;
        this.items = items;
    }

    /** Where the next page of pictures starts: the picture list pages by offset, so past the last one held. */
    public int getLastId() {
        // With 20 items held, the next request starts at 20.
        return items.size();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BrowserItem item = items.get(position);
        // An anonymous subclass ties the load callback to this page's item. Calling super keeps
        // the view's own loaded flag in step.
        UrlImageView view = new UrlImageView(context, item.getItem().getImageUrl()) {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                item.setLoaded(true);
            }
        };
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces pages to be recreated on every data change, which means their images are loaded
        // again.
        return POSITION_NONE;
    }
}
