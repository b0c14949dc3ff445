/*
 * Parses a feedback-history response and inserts each user message, followed by its replies, near
 * the top of the activity's feedback list, then refreshes the adapter. onFinish clears the sending
 * flag and ends the pull-to-refresh. It then moves the list selection, with LoadType deciding
 * where.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.ListView;
import android.widget.Toast;

import com.ixrivo.szlife.model.Group;
import com.ixrivo.szlife.model.data.DataOrigin;
import com.ixrivo.szlife.model.data.ItemDetail;
import com.ixrivo.szlife.model.bean.NamedValue;
import com.ixrivo.szlife.model.bean.Section;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;

import java.util.ArrayList;

/**
 * 加载读取反馈的正常状态下的内容的回调
 */
class FeedbackLoadCallback extends ResponseCallback {

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);

		Group group = JsonResponseParser.parseFeedbackResult(content);
		group.getName();
		group.getId();
		group.getSize();

		// This cast assumes the parser returns an ArrayList of Section objects.
		ArrayList<Section> sections = (ArrayList<Section>) group.getMembers();

		for (Section section : sections) {
			// 用户自己的反馈插入到列表最前面
			String feedbackContent = section.getTitle();
			String feedbackTime = section.getDate();
			section.getId();

			ItemDetail separatorDetail = new ItemDetail();
			// The user id goes into the note, and the kind MINE marks the row as the user's own
			// message.
			separatorDetail.setNote(activity.userId);
			separatorDetail.setName(feedbackContent);
			separatorDetail.setKind(DataOrigin.MINE);
			activity.feedbackItems.size();
			// Each user message is inserted at index 0, so a later section ends up above the
			// earlier sections and above any rows already in the list.
			activity.feedbackItems.add(0, separatorDetail);

			ArrayList<NamedValue> lines = (ArrayList<NamedValue>) section.getItems();
			for (NamedValue line : lines) {
				// 客服的回复插入到反馈之后
				String replyContent = line.getName();
				String replyTime = line.getValue();
				ItemDetail itemDetail = new ItemDetail();
				itemDetail.setName(replyContent);
				itemDetail.setKind(DataOrigin.SERVER);
				activity.feedbackItems.size();
				// Each reply is inserted at index 1, just under the message inserted last. For
				// example, replies r1 then r2 appear as message, r2, r1.
				activity.feedbackItems.add(1, itemDetail);
			}
		}
		//调用适配器来展示结果
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, String content) {
		super.onFailure(statusCode, content);
		Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// The sending flag is cleared on every finish, whether the request succeeded or failed.
		activity.sending = false;
		// 刷新
		activity.refreshList.onRefreshComplete();
		// An INIT load sets the selection using listView.getBottom(). LOADMORE and OTHER select
		// row 0, which is where the newly inserted rows sit.
		if (loadType == LoadType.INIT) {
			ListView listview = (ListView) activity.refreshList.getRefreshableView();
			listview.setSelection(activity.listView.getBottom());
		} else {
			((ListView) activity.refreshList.getRefreshableView()).setSelection(0);
		}
	}

	FeedbackLoadCallback(FeedbackActivity activity, LoadType loadType) {
		this.activity = activity;
		this.loadType = loadType;
	}

	final FeedbackActivity activity;
	private final LoadType loadType;
}
