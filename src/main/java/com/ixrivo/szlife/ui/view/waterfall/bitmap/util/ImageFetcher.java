/*
 * Builds display options on each call from the two settings and hands the URL and the view to the
 * image loader singleton. The loader shows the placeholder, caches in memory and on disk, and
 * fades the picture in. ImageLoader must have been set up before the first load. The constructor's
 * arguments are not used.
 */
package com.ixrivo.szlife.ui.view.waterfall.bitmap.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/** Loads the waterfall's pictures through the app's image loader, with a placeholder while loading. */
public class ImageFetcher {

	private int loadingImage;
	/**
	 * Fading in is on unless it is switched off, and it takes 300 ms.
	 */
	private boolean fadeIn = true;

	public ImageFetcher(Context context, int imageSize) {
	}

	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void setImageFadeIn(boolean fadeIn) {
		this.fadeIn = fadeIn;
	}

	public void loadImage(String url, ImageView imageView) {
		// The options are built again for each load, so a change to the placeholder or the fade
		// affects only later loads.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(loadingImage)
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(fadeIn ? new FadeInBitmapDisplayer(300) : new SimpleBitmapDisplayer()).build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
