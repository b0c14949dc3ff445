/*
 * Converts the activity's cache size into a megabyte label on the first cache row, then replaces
 * any queued message 1 with a fresh one so SettingHandler redraws the list once.
 */
package com.ixrivo.szlife.ui.activity;

import java.math.BigDecimal;

class CacheSizeRunnable implements Runnable {
    final SettingActivity activity;

    CacheSizeRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        long size = activity.getCacheSize();
        // Integer division truncates before the last divide, e.g. 1572864 bytes gives 1500000,
        // then 1.5, shown as "1.5MB".
        double s1 = size * 1000000 / 1024L / 1024L / 1000000.0D;
        BigDecimal b = new BigDecimal(s1);
        double s2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        activity.cacheItems.get(0).setExtra(s2 + "MB");
        if (activity.handler.hasMessages(1)) {
            activity.handler.removeMessages(1);
        }
        activity.handler.sendEmptyMessage(1);
    }
}
