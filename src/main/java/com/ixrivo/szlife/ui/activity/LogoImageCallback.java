/*
 * Receives the splash ad bitmap. It replaces any pending exit with one 2 seconds later, so the ad
 * stays visible for that time. It then scales the bitmap to the exact size of the splash image
 * view and reports that the ad at adIndex was shown. Nothing happens when the bitmap is null, or
 * when the splash screen is already exiting. The only step in that case is that a pending exit
 * message is cancelled.
 */
package com.ixrivo.szlife.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Message;

import com.ixrivo.szlife.util.BitmapHandler;

class LogoImageCallback extends BitmapHandler
{
    final LogoActivity logoActivity;
    private final int adIndex;

    LogoImageCallback(LogoActivity logoActivity1, int i)
    {
        super();
        logoActivity = logoActivity1;
        adIndex = i;
    }

    public void onBitmapReceived(Bitmap bitmap)
    {
        if (bitmap != null)
        {
            // Cancelling first means the splash always waits the full 2 seconds from the moment
            // the ad appears.
            logoActivity.handler.removeMessages(0);
            if (!logoActivity.exiting)
            {
                Message message = new Message();
                message.what = 0;
                logoActivity.handler.sendMessageDelayed(message, 2000L);
                int i = logoActivity.splashImage.getWidth();
                int j = logoActivity.splashImage.getHeight();
                int k = bitmap.getWidth();
                int l = bitmap.getHeight();
                // When the view has not been laid out yet (width or height 0), the original bitmap
                // is shown without scaling.
                if (i > 0 && j > 0 && k > 0 && l > 0)
                {
                    // 将图片缩放到与启动图控件一致的尺寸
                    float f = (float)i / (float)bitmap.getWidth();
                    float f1 = (float)j / (float)bitmap.getHeight();
                    Matrix matrix = new Matrix();
                    matrix.postScale(f, f1);
                    android.graphics.Bitmap bitmap1 = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, k, l, matrix, true);
                    logoActivity.splashImage.setImageBitmap(bitmap1);
                } else
                {
                    logoActivity.splashImage.setImageBitmap(bitmap);
                }
                logoActivity.reportSplashAd(adIndex);
            }
        }
    }
}
