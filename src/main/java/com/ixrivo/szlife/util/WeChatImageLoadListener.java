/*
 * Finishes a WeChat webpage share that ShareHelper.shareWebpageToWeChat started with a remote
 * thumbnail URL. It raises the helper's sharing flag when loading begins. On completion or failure
 * it scales the loaded image, or the bundled logo if none arrived, into the message thumbnail and
 * hands the message to sendToWeChat, which lowers the flag.
 */
package com.ixrivo.szlife.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.platformtools.Util;

import com.ixrivo.szlife.R;

class WeChatImageLoadListener extends SimpleImageLoadingListener {

	final ShareHelper shareHelper;
	private final WXMediaMessage message;
	/**
	 * Scene label passed through to sendToWeChat: 0 for chat, any other value for timeline.
	 */
	private final int scene;
	
	WeChatImageLoadListener(ShareHelper shareHelper,
			WXMediaMessage message, int scene) {
		this.shareHelper = shareHelper;
		this.message = message;
		this.scene = scene;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
		// Blocks the other share paths in ShareHelper until sendToWeChat runs.
		shareHelper.sharing = true;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// A null bitmap on success falls back to the logo, so the share is still sent.
		if(loadedImage != null){
			message.thumbData = Util.bmpToByteArray(shareHelper.scaleThumbnail(loadedImage),true);
			shareHelper.sendToWeChat(message,scene);
		}else{
			Bitmap thumb = BitmapFactory.decodeResource(shareHelper.context.getResources(),R.drawable.ic_logo);
			message.thumbData = Util.bmpToByteArray(shareHelper.scaleThumbnail(thumb), true);
			shareHelper.sendToWeChat(message,scene);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		// A failed load still sends the share, with the bundled logo as thumbnail.
		Bitmap thumb = BitmapFactory.decodeResource(shareHelper.context.getResources(),R.drawable.ic_logo);
		message.thumbData = Util.bmpToByteArray(shareHelper.scaleThumbnail(thumb), true);
		shareHelper.sendToWeChat(message,scene);
	}
}
