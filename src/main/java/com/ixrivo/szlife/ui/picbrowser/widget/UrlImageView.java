/*
 * An ImageView that starts loading its URL with Universal Image Loader as soon as it is built and
 * listens to that load itself, so isLoaded turns true only after a successful load.
 */
package com.ixrivo.szlife.ui.picbrowser.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ixrivo.szlife.model.SessionData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** A page of the picture pager: shows the picture at its URL and knows when it has loaded. */
public class UrlImageView extends ImageView implements ImageLoadingListener {

    private boolean loaded;

    public UrlImageView(Context context, String url) {
        super(context);
        // FIT_CENTER shows the whole picture in the page and keeps its proportions.
        setScaleType(ScaleType.FIT_CENTER);
        // Kept on disk as well: the picture browser saves a picture from the disk cache.
        ImageLoader.getInstance().displayImage(url, this, SessionData.getInstance().getImageOptions(), this);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Failed or cancelled loads leave this false, so a failed picture never counts as loaded.
        loaded = true;
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
