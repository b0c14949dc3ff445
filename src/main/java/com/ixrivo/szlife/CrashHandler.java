/*
 * Uncaught-exception handler that SzLifeApplication installs as the default; it gathers device
 * info first so that saveCrashLog can write it ahead of the stack trace.
 */
package com.ixrivo.szlife;

/**
 * 全局异常处理类。应用发生未捕获的异常时被调用，用于收集设备参数信息，保存错误日志到本地。
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {

    final SzLifeApplication application;

    CrashHandler(SzLifeApplication application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        application.collectDeviceInfo(application.getApplicationContext());
        application.saveCrashLog(throwable);
    }
}
