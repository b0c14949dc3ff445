/*
 * Opens the magazine article detail screen for a clicked magazine row, passing the entry's ID
 * under the "id" extra and starting it from the adapter's context.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrivo.szlife.model.VideoDetail;
import com.ixrivo.szlife.ui.activity.MagazineArticleDetailActivity;

class MagazineClickListener implements View.OnClickListener {

	/**
	 * Captured when the row is bound; rebinding the row attaches a new listener instead of
	 * updating this one.
	 */
	private final VideoDetail magazine;
	final NewsListAdapter2 adapter;

	MagazineClickListener(NewsListAdapter2 adapter, VideoDetail magazine) {
		this.adapter = adapter;
		this.magazine = magazine;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(this.adapter.context, MagazineArticleDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("id", this.magazine.getId());
		intent.putExtras(bundle);
		this.adapter.context.startActivity(intent);
	}
}
