/* Plain stand-in for the iMocha ad SDK's device helper (vendor SDK, not served). */
package com.util;

import android.content.Context;

import java.io.File;

public class DeviceUtil {

    private static final DeviceUtil INSTANCE = new DeviceUtil();

    public static DeviceUtil getInstance() {
        return INSTANCE;
    }

    /** The SDK's cache folder under the app's files. */
    public static String getStoragePath(Context context) {
        return new File(context.getFilesDir(), "imocha").getPath();
    }

    /** The path of a file of that name somewhere under dir, or null. */
    public String findFile(String dir, String name) {
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                String found = file.isDirectory() ? findFile(file.getPath(), name) : name.equals(file.getName()) ? file.getPath() : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public double getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public double getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** A track URL with its device placeholder filled in. */
    public String buildTrackUrl(String url, String deviceId) {
        return url.replace("__DEVICE__", deviceId);
    }

    public String getDeviceId() {
        return "device";
    }
}
