/*
 * Static mutable fields that screens and services read and write directly. They start at the Java
 * defaults (0, false, null) each time the process starts. Nothing here synchronises access or
 * marks the fields volatile, so a write on one thread is not guaranteed to be seen on another.
 */
package com.ixrivo.szlife.util;

import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/** Process-wide state shared by the screens and the background services. */
public class AppConstants {

    /** The current and the previous network kind (TrafficStatistics: 0 none, then by type). */
    public static int networkType;
    public static int lastNetworkType;
    public static String appStartTime;
    public static String appClosedTime;
    public static boolean mediaTrafficEnabled;

    public static boolean isAppRunning;
    public static boolean autoStartPush;
    public static boolean pushServiceRunning;

    public static boolean isNeedStartUpdate;
    public static boolean isUpdateServiceRunning;
    public static boolean isUpdateReceiverActive;
    public static boolean isUpdateRunning;
    public static boolean manualCheck;
    public static boolean isUpdating;
    public static boolean isDownloadRunning;
    public static boolean isDownloadInProgress;
    public static boolean downloadInProgress;
    public static boolean apkDownloaded;
    public static boolean updateNotificationShown;

    /** Where the WeChat entry screen hands a share result (set by the screen that shared). */
    public static IWXAPIEventHandler wxHandler;
}
