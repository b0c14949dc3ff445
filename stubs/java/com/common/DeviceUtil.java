/* Plain stand-in for the iMocha browser's device helper (vendor SDK, not served). */
package com.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import java.io.File;

public class DeviceUtil {

    private static final DeviceUtil INSTANCE = new DeviceUtil();

    public static DeviceUtil getInstance() {
        return INSTANCE;
    }

    public static String getStorageDir(Context context) {
        return new File(context.getFilesDir(), "imocha").getPath();
    }

    public Toast makeToast(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public double getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A picture of the SDK's resources by path; null when it is not there. */
    public Bitmap loadBitmap(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }

    public Drawable loadDrawable(Context context, String path) {
        Bitmap bitmap = loadBitmap(context, path);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
