/*
 * Opens the topic screen for a clicked topic row, sending the topic's ID under the "activityId"
 * key from the adapter's context.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrivo.szlife.model.Profile;
import com.ixrivo.szlife.ui.activity.TopicActivity;

class TopicClickListener implements View.OnClickListener {


	private final Profile topic;
	final NewsListAdapter2 adapter;


	TopicClickListener(NewsListAdapter2 adapter, Profile topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(this.adapter.context, TopicActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("activityId", this.topic.getId());
		intent.putExtras(bundle);
		this.adapter.context.startActivity(intent);
	}
}
