/*
 * Drives the splash screen's two handler messages. Message 1 either shows the splash ad, if launch
 * data marked it ready, or moves on to message 0. Message 0 leaves the splash: it chooses launch
 * data from bundled assets or from cached preferences, loads the content and starts the next
 * activity. It then finishes the splash activity and clears any queued exit messages. Setting
 * exiting first tells the image callback not to schedule another exit.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.ixrivo.szlife.MainActivity;
import com.ixrivo.szlife.model.ContentLoader;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.util.AssetReader;

class LogoHandlerCallback implements Handler.Callback {
    final LogoActivity logoActivity;

    LogoHandlerCallback(LogoActivity activity) {
        super();
        logoActivity = activity;
    }

    public boolean handleMessage(Message msg) {
        String asset;
        String asset1;
        String launchData;
          switch (msg.what) {
              case 0:
                  // Set before anything else, so that a bitmap arriving late sees the flag and
                  // does not queue a second exit.
                  logoActivity.exiting = true;

                  // 读取本地的jsondata
                  asset = new AssetReader(logoActivity).readAsset("launch");
                  asset1 = new AssetReader(logoActivity).readAsset("ads");
                  // On an update, the bundled launch and ads data overwrite the cached preference
                  // values. The selected category is reset to the string "null", and the
                  // first-launch flag is cleared before the guide screen opens.
                  if (logoActivity.needUpdate) {
                      // 需要更新时，用本地数据覆盖缓存。
                      String launchDate1 = asset;
                      String adsData = asset1;
                      // A missing asset leaves its cached preference value untouched.
                      if (launchDate1 != null) {
                          SharedPreferences.Editor editor = logoActivity.getSharedPreferences("json_data_pref", 0).edit();
                          editor.putString("launch_data", launchDate1);
                          editor.commit();
                          new ContentLoader(logoActivity).loadContent(launchDate1, true);
                          CachePrefs.getInstance(logoActivity).setCurrentSelectedCategory("null");
                      }
                      if (adsData != null) {
                          SharedPreferences.Editor editor = logoActivity.getSharedPreferences("xml_data_pref", 0).edit();
                          editor.putString("home_ads_data", adsData);
                          editor.commit();
                      }
                      logoActivity.settingsStore.setFirstLaunch(false);
                      // First launch or a new version: the guide, which goes on to MainActivity.
                      Intent intent = new Intent(logoActivity, FirstStartActivity.class);
                      logoActivity.startActivity(intent);
                  } else {
                      // 优先使用缓存数据，没有缓存时使用本地数据。
                      String launchData1 = asset;
                      SharedPreferences preferences;
                      preferences = logoActivity.getSharedPreferences(
                              "json_data_pref", 0);
                      // The launch data cached by the launch request callback wins. The bundled
                      // asset is used only when no cached value exists.
                      launchData = preferences.getString("launch_data",
                              launchData1);
                      new ContentLoader(logoActivity)
                              .loadContent(launchData, true);

                      Intent intent = new Intent(logoActivity, MainActivity.class);
                      logoActivity.startActivity(intent);
                  }
                  logoActivity.finish();
                  // Removes any exit message still queued, such as the 2-second one posted by the
                  // image callback, so the activity does not run this branch again after
                  // finishing.
                  logoActivity.handler.removeMessages(0);

                  break;

              case 1:
                  // ready is set by the launch response callback only when a valid ad is in range.
                  // Without it the handler skips the ad and queues another message for the exit
                  // branch.
                  if (logoActivity.ready) {
                      logoActivity.showSplashMessage(logoActivity.adImageName, logoActivity.splashVersion);
                  } else {
                      Message msg1 = new Message();
                      msg.what = 0;
                      logoActivity.handler.sendMessage(msg1);
                  }

                  // Drops duplicate show-ad messages so that the ad check runs only once.
                  logoActivity.handler.removeMessages(1);
                  break;
          }
        return false;
    }
}
