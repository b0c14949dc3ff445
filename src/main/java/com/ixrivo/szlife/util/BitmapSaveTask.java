/*
 * Writes a bitmap as PNG into the ImageDiskCache directory, under the file name that cache derives
 * from the given path, but only while its disk cache is enabled.
 */
package com.ixrivo.szlife.util;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class BitmapSaveTask implements Runnable {

	final ImageDiskCache cache;
	private final String path;
	private final Bitmap bitmap;

	BitmapSaveTask(ImageDiskCache cache, String path, Bitmap bitmap) {

		this.cache = cache;
		this.path = path;
		this.bitmap = bitmap;
	}

	public void run() {

		if (cache.diskCacheEnabled) {
			BufferedOutputStream os = null;
			try {
				os = new BufferedOutputStream(new FileOutputStream(new File(cache.cacheDir, 
						cache.toFileName(path))), 2048);
				
				// PNG is lossless, so the quality value 100 has no effect here.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);// 压缩png
				
				// The return still runs the finally block, which flushes and closes the 2048-byte
				// buffered stream.
				return;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (os != null) {
					try {
						os.flush();
						os.close();
					} catch (IOException ioe) {
					}
				}
			}
		}
	}
}
