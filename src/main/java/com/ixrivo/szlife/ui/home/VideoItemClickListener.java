/*
 * Opens the video detail screen for a tapped row and passes the whole VideoItem2 as a serializable
 * extra under video_detail.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.VideoItem2;
import com.ixrivo.szlife.ui.activity.VideoDetailInformationActivity;

class VideoItemClickListener implements AdapterView.OnItemClickListener{
    VideoListFragment owner;

    VideoItemClickListener(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Uses the adapter's row id, not the position, as the index into owner.items, so
        // VideoAdapter's ids must equal item indexes.
        VideoItem2 videoData = (VideoItem2) owner.items.get((int) id);
        Bundle myBundle = new Bundle();
        myBundle.putSerializable("video_detail", videoData);
        Intent itemIntent = new Intent(owner.getActivity(), VideoDetailInformationActivity.class);
        itemIntent.putExtras(myBundle);
        owner.startActivity(itemIntent);
    }
}
