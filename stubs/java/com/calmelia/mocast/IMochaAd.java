/* Plain stand-in for an internal of the iMocha ad SDK (vendor SDK, not served): what an ad view offers */
package com.calmelia.mocast;

public interface IMochaAd {

    void destroy();

    void downloadAd();

    void setCacheSize(int cacheSize);

    void setAppId(String appId);

    void setIconId(int[] iconId);

    void setIMochaAdListener(IMochaAdListener listener);

    void setRefresh(boolean refresh);

    void setTestMode(boolean testMode);

    void setUpdateTime(long updateTime);
}
