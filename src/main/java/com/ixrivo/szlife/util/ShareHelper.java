/*
 * Builds the list of share destinations and sends content to them: WeChat through its SDK, QQ
 * through the Tencent SDK, and other apps through explicit ACTION_SEND intents. The constructor
 * creates the QQ client, writes a default share picture into the cache directory, then registers
 * the WeChat API, so every share call depends on it having run. The sharing flag is raised by
 * WeChatImageLoadListener while a WeChat thumbnail loads and lowered by sendToWeChat; while it is
 * up, the QQ and intent paths show a toast and the WeChat path returns silently. getShareTargets
 * returns ShareTarget entries whose order values put the two WeChat entries first.
 */
package com.ixrivo.szlife.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.tauth.Tencent;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.ShareTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {
	/**
	 * Resolved once per instance from the external storage root; prepareCacheDir creates it.
	 */
	public String cacheDir = Environment.getExternalStorageDirectory() + "/.139life/szlife/cache/";

	/**
	 * Default picture for image shares; prepareCacheDir sets it to null when it can't be written,
	 * and shareImageToApp then sends no image.
	 */
	private String sharePicPath = cacheDir + "share_pic.jpg";

	/**
	 * Activity class names dropped even from whitelisted packages, matched by substring against
	 * the activity name.
	 */
	private String[] excludedActivities = { 
			"cooperation.qlink.QlinkShareJumpActivity",
			"com.tencent.mobileqq.activity.qfileJumpActivity",
			"cooperation.qqfav.widget.QfavJumpActivity",
			"com.douban.frodo.activity.SendToDoulistDialogActivity" };

	/**
	 * Non-WeChat packages allowed as targets; index i gives order i+2.
	 */
	private String[] shareablePackages = { 
			"com.tencent.mobileqq", // qq
			"com.sina.weibo", // 新浪
			"com.douban.frodo", // 豆瓣
			"com.qzone", // QQ空间
			"com.renren.mobile.android", // 人人
			"com.tencent.WBlog", // 腾讯微博
			"com.android.mms", // 彩信
	};

	public final String WECHAT_PACKAGE = "com.tencent.mm";
	
	private Tencent tencentApi;
	
	public final String WECHAT_SHARE_ACTIVITY = "com.tencent.mm.ui.tools.ShareImgUI"; //分享微信的Activity包名
	
	public final String SINA_PACKAGE = "com.sina.weibo";

	public IWXAPI wxApi;
	
	Context context;
	
	/**
	 * Package-private so WeChatImageLoadListener can raise it; nothing in this class sets it true.
	 */
	boolean sharing = false;
	 
	public final String weiboPackage =  "com.tencent.WBlog";

	
	public ShareHelper(Context context) {
		this.context = context;
		tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this.context.getApplicationContext());
		prepareCacheDir(this.context);
		registerWeChat(this.context);
	}

	private String appendTimestamp(String str) {
		if (str == null) {
			// Makes each request id unique by time, e.g. "webpage" followed by the current millis.
			return String.valueOf(System.currentTimeMillis());
		}
		return str + System.currentTimeMillis();
	}

	void sendToWeChat(WXMediaMessage message, int wechatLabel) {
		// Lowered here so every send clears the busy state the listener raised.
		sharing = false;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = appendTimestamp("webpage");
		req.message = message;
		// 0 selects the chat scene; every other label selects the timeline scene 1.
		if (wechatLabel == 0) {
			req.scene = 0; // 会话
		} else {
			req.scene = 1; // 朋友圈
		}
		wxApi.sendReq(req);
	}

	private void prepareCacheDir(Context c) {
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File ff = new File(cacheDir);
				if (!ff.exists()) {
					ff.mkdirs();
				}

				File gpsCacheJPG = new File(sharePicPath);
				// Written only once; an existing file is kept as is.
				if (!gpsCacheJPG.exists()) {
					gpsCacheJPG.createNewFile();
					Bitmap itemIcon = BitmapFactory.decodeResource(c.getResources(), R.drawable.ic_launcher);
					FileOutputStream fos;
					fos = new FileOutputStream(gpsCacheJPG);
					// The launcher icon is stored PNG-encoded; the quality 100 is ignored for PNG.
					itemIcon.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
					fos.close();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			// Any failure, such as no storage access, disables the default picture.
			sharePicPath = null;
		}
	}

	/**
	 * 缩放图片,针对分享到微信
	 * @param target 源图
	 * @return 缩放后的图
	 */
	public Bitmap scaleThumbnail(Bitmap target) {
		int width = target.getWidth();
		int height = target.getHeight();
		Matrix matrix = new Matrix();
		// Scales to 80x90 pixels whatever the source size, so the aspect ratio is not kept: 160x90
		// gets factors 0.5 and 1.0 and becomes 80x90.
		float scaleWidth = ((float)80 / width);
		float scaleHeight = ((float)90 / height);
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap  resizeBmp = Bitmap.createBitmap(target,0,0,width,height,matrix,true);
		return resizeBmp;
	}
	int firstCounter = 0;
	int secondCounter = 0;
	int thirdCounter = 0;
	public List getShareTargets(Context context){
		List targets = new ArrayList();
		PackageManager pm = context.getPackageManager();
		Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
		shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
		shareIntent.setType("text/plain");
		// Only activities that accept plain-text ACTION_SEND are considered.
		List<ResolveInfo> resInfos = context.getPackageManager() .queryIntentActivities(shareIntent, 0);
		boolean hasShareImgUi = false;
		if (resInfos != null) {
			
            // WeChat's entries are counted first; with just one, the ShareImgUI entry must also
            // stand in for the timeline entry.
            int count = 0;
            for (ResolveInfo info:resInfos){
            	if(WECHAT_PACKAGE.equals(info.activityInfo.packageName)){
            		count++;
            	}
            }
			
			for (ResolveInfo resolveInfo : resInfos) {
				ShareTarget shareInfo = new ShareTarget();
				if(WECHAT_PACKAGE.equals(resolveInfo.activityInfo.packageName)){
					try {
						// ShareImgUI becomes the chat entry with order 0; hasShareImgUi then stops
						// the fallback below from adding another pair.
						if(WECHAT_SHARE_ACTIVITY.equals(resolveInfo.activityInfo.name)){
							shareInfo = new ShareTarget();
							shareInfo.setPackageName(resolveInfo.activityInfo.packageName);
							shareInfo.setActivityName(resolveInfo.activityInfo.name);
							shareInfo.setName("微信");
							shareInfo.setIcon(resolveInfo.loadIcon(pm));
							shareInfo.setOrder(0);
							targets.add(shareInfo); 
							
							//微信只有一个分享入口时，再补一个朋友圈
							if(count == 1){
								ShareTarget shareInfo1 = new ShareTarget();
								// The icon id is found by reflection; if the field is missing, the
								// exception skips this entry.
								Field f = R.drawable.class.getField("logo_wechatfriend");
								int apps_pyq_id = f.getInt(new R.drawable());
								shareInfo1.setPackageName(resolveInfo.activityInfo.packageName);
								shareInfo1.setActivityName(resolveInfo.activityInfo.name);
								shareInfo1.setName("朋友圈");
								Resources r = context.getResources();
								Drawable drawable = r.getDrawable(apps_pyq_id);
								shareInfo1.setIcon(drawable);
								shareInfo1.setOrder(1);
								targets.add(shareInfo1);
							}
							hasShareImgUi = true;
							continue;
						}
						// Any other WeChat activity becomes a timeline entry with order 1 that
						// targets that activity.
						ShareTarget shareInfo1 = new ShareTarget();
						Field f = R.drawable.class.getField("logo_wechatfriend");
						int apps_pyq_id = f.getInt(new R.drawable());
						shareInfo1.setPackageName(resolveInfo.activityInfo.packageName);
						shareInfo1.setActivityName(resolveInfo.activityInfo.name);
						shareInfo1.setName("朋友圈");
						Resources r = context.getResources();
						Drawable drawable = r.getDrawable(apps_pyq_id);
						shareInfo1.setIcon(drawable);
						shareInfo1.setOrder(1);
						targets.add(shareInfo1);
						continue;
					} catch (Exception e) {
						// A failure drops only this entry and the loop goes on.
						continue;
					}
				}
				boolean isInWhiteList = false;
				// 验证是否在默认排序列表中
				for (int i = 0; i < shareablePackages.length; i++) {
					if (resolveInfo.activityInfo.packageName
							.contains(shareablePackages[i].trim())) {
						isInWhiteList = true;
						// 此应用具有更高的优先级(索引2为非微信分享区的起始位置)
						shareInfo.setOrder(i + 2);
						break;
					}
				}
				// 验证不再excluded列表中
				if (isInWhiteList) {
					// A whitelisted app is still dropped if its activity name contains an excluded
					// name.
					for (int i = 0; i < excludedActivities.length; i++) {
						if (resolveInfo.activityInfo.name
								.contains(excludedActivities[i].trim())) {
							isInWhiteList = false;
							break;
						}
					}
				}
				// Entries failing either test are never added, so their ShareTarget is discarded.
				if (isInWhiteList) {
					shareInfo.setPackageName(resolveInfo.activityInfo.packageName);
					shareInfo.setActivityName(resolveInfo.activityInfo.name);
					shareInfo.setName(resolveInfo.loadLabel(pm).toString());
					shareInfo.setIcon(resolveInfo.loadIcon(pm));
					targets.add(shareInfo);
				}
			}
		}

		// Sorting runs before the fallback inserts, so those entries land at indices 0 and 1.
		AppUtils.sortByList(targets);
		//没有找到微信的分享入口时，添加微信和朋友圈
		if(!hasShareImgUi){
			try{
				ShareTarget shareInfo = new ShareTarget();
				shareInfo.setPackageName("com.tencent.mm");
				shareInfo.setActivityName("com.tencent.mm.ui.tools.ShareImgUI");
				shareInfo.setName("微信");
				Resources r = context.getResources();
				Drawable drawable = r.getDrawable(R.drawable.icon_weixin);
				shareInfo.setIcon(drawable);
				shareInfo.setOrder(0);
				targets.add(0,shareInfo);
				
				shareInfo = new ShareTarget();
				shareInfo.setPackageName("com.tencent.mm");
				shareInfo.setActivityName("com.tencent.mm.ui.tools.AddFavoriteUI");
				shareInfo.setName("朋友圈");
				r = context.getResources();
				drawable = r.getDrawable(R.drawable.logo_wechatfriend);
				shareInfo.setIcon(drawable);
				shareInfo.setOrder(1);
				targets.add(1,shareInfo);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return targets;
	}
	
	public void shareToQQ(int type,String imageUrl, String targetUrl,String content) {
		// An empty link aborts with a toast before anything is built.
		if(targetUrl == null || targetUrl.equals("")){
			Toast.makeText(context,"分享内容为空，请稍后重试",Toast.LENGTH_LONG).show();
			return;
		}
		if(sharing){
			Toast.makeText(context,"正在进行微信分享，请稍后重试",Toast.LENGTH_SHORT).show();
			return;
		}
		 
		// req_type is 1; with type 1 an image URL is also added, falling back to a fixed default
		// when null.
		int shareType = 1;
		final Bundle params = new Bundle();
		params.putInt("req_type", shareType);
		params.putString("targetUrl", targetUrl);
		params.putString("title", context.getString(R.string.app_name));
		if(type == 1){
			if(imageUrl == null){
				imageUrl = "http://share.example/jsp/pic.jpg";
			}
			params.putString("imageUrl", imageUrl);
		}
		params.putString("summary",content);
		// context must be an Activity here, or the cast throws ClassCastException.
		tencentApi.shareToQQ((Activity)context, params, new QQShareListener(this));
	}

	void registerWeChat(Context context){
		// Created and registered with the same app id; sendToWeChat sends through wxApi.
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
	
	/**
	 * 分享网页到微信
	 * @param toWhere 0 为会话, 其他为朋友圈
	 * @param type 0/1 时用 shareImageUrl 的图片作缩略图, 3/4 时用内置图片
	 */
	public void shareWebpageToWeChat(int toWhere,String title, String content,String shareImageUrl, int type) {
		// Null or empty content, or a share in progress, ends the call with no feedback; content
		// is sent as the webpage URL.
		if(content == null || content.equals("") || sharing){
			return;
		}
		final WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = content;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		// The title doubles as description except for type 4, which overrides it.
		msg.description = title;
		if(type == 0 || type == 1){
			if(shareImageUrl != null){
				// The send happens later in the listener's callbacks, so this returns without
				// sending.
				ImageLoader.getInstance().loadImage(shareImageUrl, SessionData.getInstance().getImageOptions(), new WeChatImageLoadListener(this,msg,toWhere));
				return;
			}else{
				Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_logo);
				msg.thumbData = Util.bmpToByteArray(scaleThumbnail(thumb), true);
			}
		}else if(type == 3){
			Bitmap thumb1 = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_logo);
			msg.thumbData = Util.bmpToByteArray(scaleThumbnail(thumb1), true);
		}else if(type == 4){
			msg.description = "苏州生活每天摇一摇，千元话费等你拿";
			Bitmap thumb1 = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_share_shake_lottery);
			msg.thumbData = Util.bmpToByteArray(scaleThumbnail(thumb1), true);
		}
		// Types other than 0, 1, 3 and 4 are sent with no thumbnail.
		sendToWeChat(msg,toWhere);
	}
	
	public void shareTextToApp(ShareTarget shareInfo,String str) {
		if(sharing){
			Toast.makeText(context,"正在进行微信分享，请稍后重试",Toast.LENGTH_SHORT).show();
			return;
		}
		Intent it = new Intent(Intent.ACTION_SEND);
		String packageName = shareInfo.getPackageName();
		// FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context.
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.putExtra(Intent.EXTRA_TEXT, str);
		it.setType("text/*");
		// The explicit component skips any chooser; if that activity no longer exists,
		// startActivity throws ActivityNotFoundException.
		it.setClassName(packageName,shareInfo.getActivityName());
		context.startActivity(it);
	}

	public void shareImageToApp(ShareTarget shareInfo,String str,String picPath) {
		if(sharing){
			Toast.makeText(context,"正在进行微信分享，请稍后重试",Toast.LENGTH_LONG).show();
			return;
		}
		Intent it = new Intent(Intent.ACTION_SEND);
		String packageName = shareInfo.getPackageName();
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A null picPath falls back to the default share picture; if that is also unavailable,
		// only the text goes out.
		if(picPath == null){
			if(sharePicPath != null){
				it.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharePicPath)));
			}
		}else{
			it.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picPath)));
		}
		it.putExtra(Intent.EXTRA_TEXT, str);
		it.setType("image/*");
		it.setClassName(packageName,shareInfo.getActivityName());
		context.startActivity(it);
	}
 }
