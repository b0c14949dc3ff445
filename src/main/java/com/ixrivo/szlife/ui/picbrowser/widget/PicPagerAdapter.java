/*
 * Shows a list of URLs as UrlImageView pages in a GalleryViewPager. It records the front page on
 * the pager and reports it to a PageChangeListener. The shown field cuts the pager's repeated
 * setPrimaryItem calls down to one report per change.
 */
package com.ixrivo.szlife.ui.picbrowser.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pages of pictures by URL for a GalleryViewPager; tells the page listener which one shows. */
public class PicPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> urls;
    private PageChangeListener pageListener;
    /**
     * -1 matches no page, so the first setPrimaryItem always reports.
     */
    private int shown = -1;

    public PicPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setPageListener(PageChangeListener listener) {
        pageListener = listener;
    }

    public void refresh() {
        // Clearing shown makes the page in front be reported again after the data change.
        shown = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        UrlImageView view = new UrlImageView(context, urls.get(position));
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
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        ((GalleryViewPager) container).currentImage = (UrlImageView) object;
        // The pager calls this on each layout and scroll, e.g. several times while page 2 stays in
        // front; only the first call reports.
        if (position != shown) {
            shown = position;
            if (pageListener != null) {
                pageListener.onPageSelected(position);
            }
        }
    }
}
