/*
 * Supplies a Bitmap for one URL: it checks a shared image cache first and downloads only on a
 * miss, then caches what it downloaded.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixrivo.szlife.util.ImageCache;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 从网络创建Bitmap的类
 * 
 * @file UrlBitmapProvider.java
 * 
 */
public class UrlBitmapProvider implements BitmapProvider {

	private String url;
	/**
	 * Because this is static, every instance shares the cache made with the first Context passed
	 * in.
	 */
	private static ImageCache imageCache;

	public UrlBitmapProvider(String url) {
		this.url = url;
	}

	private Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		try {
			URL webUrl = new URL(url);
			URLConnection connection = webUrl.openConnection();
			connection.setConnectTimeout(5 * 1000);
			connection.setReadTimeout(10 * 1000);
			// Any failure, such as a timeout or content that is not a stream, is printed and
			// leaves the result null.
			InputStream inputStream = (InputStream) connection.getContent();
			bitmap = BitmapFactory.decodeStream(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	public Bitmap provideBitmap(Context context) {
		if (imageCache == null) {
			imageCache = new ImageCache(context);
		}
		Bitmap bitmap = null;
		// A null url returns null without any network access.
		if (url != null) {
			bitmap = imageCache.getBitmap(url);
			if(bitmap == null){
				bitmap = downloadBitmap(this.url);
				if(bitmap != null){
					// Only successful downloads are cached, so a failed URL is tried again on the
					// next call.
					imageCache.putBitmap(url, bitmap);
				}
			}
		}
		return bitmap;
	}

}
