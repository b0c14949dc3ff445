/*
 * Turns an Android Bitmap into the one-byte-per-pixel luminance array that ZXing's LuminanceSource
 * consumers read, computing it once in the constructor. getMatrix and getRow then serve data from
 * that array.
 */
package com.ixrivo.szlife.util;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public final class BitmapLuminanceSource extends LuminanceSource {

	private final byte[] luminances;

	public BitmapLuminanceSource(Bitmap bitmap) {
		super(bitmap.getWidth(), bitmap.getHeight());

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Pixels are read with stride equal to width, so pixel (x,y) sits at y*width+x in both
		// arrays.
		int[] pixels = new int[width * height];

		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		luminances = new byte[width * height];
		for (int y = 0; y < height; y++) {
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				int pixel = pixels[offset + x];
				// Alpha (bits 24-31) is ignored; only the RGB channels feed the luminance.
				int r = (pixel >> 16) & 0xff;
				int g2 = (pixel >> 8) & 0xff;
				int b2 = pixel & 0xff;
				// The colour case computes (r+2g+b)/4: r=100, g=200, b=50 gives 550>>2 = 137,
				// stored as the signed byte -119; & 0xff recovers 137.
				if (r == g2 && g2 == b2) {
					// Image is already greyscale, so pick any channel.
					luminances[offset + x] = (byte) r;
				} else {
					// Calculate luminance cheaply, favoring green.
					luminances[offset + x] = (byte) ((r + g2 + g2 + b2) >> 2);
				}
			}
		}
	}

	@Override
	public byte[] getMatrix() {
		// Returns the internal array itself, not a copy.
		return luminances;
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		if (y < 0 || y >= getHeight()) {
			throw new IllegalArgumentException("Requested row is outside the image: " + y);
		}
		int width = getWidth();
		// The caller's buffer is reused when long enough, otherwise a new one is allocated;
		// callers must use the returned array.
		if (row == null || row.length < width) {
			row = new byte[width];
		}
		System.arraycopy(luminances, y * width, row, 0, width);
		return row;
	}
}
