/*
 * Shows the cached share text with its download URL, plus a grid of share targets, and sends the
 * share through the target the user picks. onCreate must bind the views before initData runs,
 * because initData writes into shareInfoView and shareGrid. A grid click is dispatched by the
 * target's display name to ShareHelper's WeChat call, its QQ call or its generic text-to-app call.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.model.ShareTarget;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.ui.adapter.ImageTextAdapter;
import com.ixrivo.szlife.util.ShareHelper;

import java.util.List;

public class ShareActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{
  ImageButton backButton;
  TextView shareInfoView;
  GridView shareGrid;
  List<ShareTarget> shareItems;
  ImageTextAdapter shareAdapter;
  ShareHelper shareHelper;
  private String shareTitle;
  private String shareUrl;

  private void initViews()
  {
    backButton =  (ImageButton) this.findViewById(R.id.back_button);
    backButton.setOnClickListener(this);
    shareGrid = (GridView) findViewById(R.id.share_grid);
    shareGrid.setOnItemClickListener(this);
    shareInfoView = (TextView) findViewById(R.id.share_info_text);
  }

  private void initData()
  {
    shareTitle = CachePrefs.getInstance(this).getShareContent();
    shareUrl = CachePrefs.getInstance(this).getShareUrl();
    // The displayed text is the share content, then the download label, then the URL. The generic
    // branch of onItemClick sends this exact text.
    shareInfoView.setText(shareTitle + "下载地址：" + shareUrl);
    shareHelper = new ShareHelper(this);
    shareItems = shareHelper.getShareTargets(this);
    // The adapter is built from shareItems, and onItemClick indexes shareItems by grid position,
    // so the two must stay in the same order.
    shareAdapter = new ImageTextAdapter(this, shareItems);
    shareGrid.setAdapter(shareAdapter);
  }

  @Override
  public void onClick(View v)
  {
    if (v == backButton) {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_share);
    initViews();
    initData();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // A missing URL, or the literal text "null", makes every target do nothing.
    if (shareUrl == null || "null".equals(shareUrl)) {
      return;
    }
    // 发送微信信息
    if ("微信".equals(((ShareTarget)shareItems.get(position)).getName())) {
      // The two WeChat calls differ only in their first argument: 0 here and 1 for the moments
      // target.
      shareHelper.shareWebpageToWeChat(0, shareTitle, shareUrl, null, 0);
      // 发送微信朋友圈信息
    } else if ("朋友圈".equals(((ShareTarget)shareItems.get(position)).getName())) {
      shareHelper.shareWebpageToWeChat(1, shareTitle, shareUrl, null, 0);
      // 发送给好友
    } else if ("发送给好友".equals(((ShareTarget)shareItems.get(position)).getName())) {
      shareHelper.shareToQQ(1, null, shareUrl, shareTitle);
    } else {
      // Any other name sends the full displayed text to that target's app.
      shareHelper.shareTextToApp((ShareTarget)shareItems.get(position), shareInfoView.getText().toString());
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    StatService.onResume(this);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    StatService.onPause(this);
  }
}
