/*
 * Lists the event codes passed to the ad listener. Each code carries a Chinese description
 * returned by getValue. setValue changes that text for every user of the constant, because enum
 * constants are shared.
 */
package com.calmelia.mocast;

public enum IMochaEventCode {
    noAd("暂无广告"),
    downloadError("广告下载失败"),
    networkError("网络错误"),
    parseError("广告解析失败"),
    adTypeError("广告类型错误"),
    saveAdError("保存广告失败"),
    startDownloadAd("广告开始下载"),
    adDownloadFinish("广告下载完成"),
    unknown("未知事件"),
    hasRes("本地有缓存"),
    noRes("本地没有缓存"),
    downloadRes("下载资源"),
    adWillDisplay("广告将要显示"),
    adWillInteract("广告进入互动");



    private String value;

    private IMochaEventCode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }


}
