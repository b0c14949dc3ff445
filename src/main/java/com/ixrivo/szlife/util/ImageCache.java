/*
 * Looks in memory first, then on disk, and copies a hit from disk into memory. A put goes into
 * memory at once and is saved to disk on a new thread.
 */
package com.ixrivo.szlife.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/** Downloaded pictures by URL: in memory, and saved to disk in the background. */
public class ImageCache {

	/**
	 * With the default sizeOf, every bitmap counts as 1, so memory holds at most 8 bitmaps,
	 * whatever their size.
	 */
	private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(8);
	private final ImageDiskCache disk;

	public ImageCache(Context context) {
		disk = new ImageDiskCache(context);
	}

	public Bitmap getBitmap(String url) {
		Bitmap bitmap = memory.get(url);
		if (bitmap == null) {
			bitmap = disk.get(url);
			if (bitmap != null) {
				memory.put(url, bitmap);
			}
		}
		return bitmap;
	}

	public void putBitmap(String url, Bitmap bitmap) {
		memory.put(url, bitmap);
		// A new thread is started for each put, and a get for the same URL before it finishes can
		// miss on disk.
		new Thread(new BitmapSaveTask(disk, url, bitmap)).start();
	}
}
