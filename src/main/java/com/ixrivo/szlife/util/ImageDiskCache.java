/*
 * Works out a file name from the URL and decodes a PNG from the images folder. If that folder
 * cannot be made, every get returns null.
 */
package com.ixrivo.szlife.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Pictures kept as PNG files under the app's cache folder, named by the MD5 of their URL. */
class ImageDiskCache {

	final File cacheDir;
	final boolean diskCacheEnabled;

	ImageDiskCache(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		// Made once; if the folder is neither there nor creatable, disk caching stays off for this
		// object.
		diskCacheEnabled = cacheDir.isDirectory() || cacheDir.mkdirs();
	}

	String toFileName(String url) {
		// The same URL always maps to the same file name, so a saved picture is found again.
		return EncryptUtil.md5(url) + ".png";
	}

	Bitmap get(String url) {
		File file = new File(cacheDir, toFileName(url));
		return diskCacheEnabled && file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
