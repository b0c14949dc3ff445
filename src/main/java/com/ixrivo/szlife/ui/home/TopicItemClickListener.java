package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.bean.Detail;
import com.ixrivo.szlife.ui.activity.TopicActivity;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
	TopicArticleFragment owner;

	TopicItemClickListener(TopicArticleFragment owner) {
		this.owner = owner;
	}

	/**
	 * 活动专题点击详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
        Intent intent = new Intent(owner.getActivity(),
                TopicActivity.class);
        Bundle bundle = new Bundle();
        // Indexes articles by the row id, not the position. The content id must hold an integer,
        // or parseInt throws NumberFormatException.
        Detail data = (Detail) owner.articles.get((int) id);
        int activityId = Integer.parseInt(data.getContentId());
        bundle.putInt("activityId",activityId);
        intent.putExtras(bundle);
        owner.startActivity(intent);
	}
}
