/*
 * Checks which app's activity is on top of the foreground task and, if its package is not
 * com.ixrivo.szlife, shows two toasts: a warning that the login screen is covered, then the
 * package and short class name now on screen.
 */
package com.ixrivo.szlife.service;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import java.util.List;

class AntiHijackTipRunnable implements Runnable{

    final  AntiHijackTipService service ;


	AntiHijackTipRunnable(AntiHijackTipService service) {


		this.service =  service ;
	}


	@Override
	public void run() {
            final ActivityManager activityManager = (ActivityManager)service.getSystemService(Context.ACTIVITY_SERVICE);
          
            // Only the most recent task is asked for, because its top activity is the one the user
            // sees.
            final List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
          
                // With no task to inspect there is nothing to compare, so no toast is shown.
                if (runningTaskInfos.isEmpty()) {
                    return;
                }
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
          
                String runningPackageName = runningTaskInfo.topActivity.getPackageName();
                String runningClassName = runningTaskInfo.topActivity.getShortClassName();
          
                // Only the package is compared, so another activity of this same app never
                // triggers the warning.
                if (!runningPackageName.equals("com.ixrivo.szlife")) {
                    Toast.makeText(service.getApplicationContext(), "您的登陆界面被覆盖，请确认登陆环境是否安全", Toast.LENGTH_SHORT).show();
            		Toast.makeText(service.getApplicationContext(), "当前运行的程序为" + runningPackageName + " " + runningClassName, Toast.LENGTH_LONG).show();
                    //可以增加一些安全保护措施
                }
            }


}
