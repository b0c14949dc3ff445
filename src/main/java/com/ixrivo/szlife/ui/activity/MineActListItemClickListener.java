/*
 * Opens the detail screen for a tapped entry in the activity list. The entry is looked up in the
 * activity's items by the row id, not by the position. An entry with a link opens in
 * BrowserActivity once the link parses as a URL. An entry without a link opens
 * EventCenterDetailActivity with its activity id and a flag that says whether its category id
 * matches any loaded category.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cn.welbetro.Category;
import com.ixrivo.szlife.model.ActivityItem;
import com.ixrivo.szlife.util.AppUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 活动项目点击监听器
 *
 */
class MineActListItemClickListener implements AdapterView.OnItemClickListener {

    final MineActListActivity activity;

    MineActListItemClickListener(MineActListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Negative row ids are ignored. Non-negative ids are cast to int and used directly as
        // indexes into items.
        if (l >= 0) {
            String link = activity.items.get((int) l).getLink();
            String enc_link;
            if (!AppUtils.isStringEmpty(link)) {
                if (!link.startsWith("http://") && !link.startsWith("https://")) {
                    enc_link = "http://" + link;
                }else{
                	enc_link=link;
                }
                // The URL object is built only to check the string. A MalformedURLException ends
                // the click without opening anything.
                try {
                    @SuppressWarnings("unused")
					URL url = new URL(enc_link);
                } catch (MalformedURLException e) {
                    return;   //invalid url
                }

                Intent intent = new Intent();
                intent.setClass(activity, BrowserActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", enc_link);
                bundle.putBoolean("is_client_activity", false);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else {
            	ActivityItem moudle_item = activity.items.get((int) l);
                boolean isclient_activity=false;
                // With no categories loaded the flag stays false. Otherwise it becomes true as
                // soon as any category id equals the item's category id.
                if(activity.categories != null){
                for(Category item : activity.categories){
                	if(item.getId()==moudle_item.getCategoryId()){
                		isclient_activity=true;
                		break;
                	}
                }
                }
                Intent intent = new Intent(activity, EventCenterDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("activityId", moudle_item.getActivityId());
                // The match result travels under the key requestType, next to the activity id.
                bundle.putBoolean("requestType", isclient_activity);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }
}
