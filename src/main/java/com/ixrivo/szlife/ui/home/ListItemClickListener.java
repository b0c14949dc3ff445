/*
 * Opens the detail screen for a tapped home news row. The list position is shifted to an index
 * into the fragment's news list, and that index is stored on the fragment. The row's content type
 * then picks the news browser, the picture-news screen or the video screen.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.VideoItem2;
import com.ixrivo.szlife.model.bean.Detail;
import com.ixrivo.szlife.model.bean.ListDetail;
import com.ixrivo.szlife.model.bean.MemoDetail;
import com.ixrivo.szlife.ui.activity.NewsBrowserActivity;
import com.ixrivo.szlife.ui.activity.PictureNewsDetailActivity;
import com.ixrivo.szlife.ui.activity.VideoDetailInformationActivity;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment owner;

    ListItemClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first two list positions are not news rows. Position 2 maps to newsItems index 0,
        // and taps on positions 0 and 1 are ignored.
        int realPosition = position - 2;
        if (realPosition < 0) {
            return;
        }
        MemoDetail memoDetail;
        int type = ((Detail) owner.newsItems.get(realPosition)).getContentTypeId();
        String url = ((Detail) owner.newsItems.get(realPosition)).getContentId();
        String pendingUrl = SessionData.getInstance().getImageHost();
        int commentCount = ((Detail) owner.newsItems.get(realPosition)).getComments();
        owner.currentPosition = realPosition;
        Intent intent = null;
        Bundle bundle = null;
        VideoItem2 videoDetail;
        // Content types other than 1, 2 and 3 do nothing.
        switch (type) {
        case 1:
            intent = new Intent(owner.activity, NewsBrowserActivity.class);
            bundle = new Bundle();
            // For text news, the content id must be numeric, because parseInt throws
            // NumberFormatException otherwise. The screen is started with request code 2.
            bundle.putInt("newsId", Integer.parseInt(url));
            bundle.putInt("commentCount", commentCount);
            intent.putExtras(bundle);
            owner.startActivityForResult(intent, 2);
            break;
        case 2:
            intent = new Intent(owner.activity, PictureNewsDetailActivity.class);
            bundle = new Bundle();
            // Picture news passes the whole row, cast to ListDetail, as a serializable extra and
            // starts with request code 1.
            bundle.putSerializable("picture_news", (ListDetail) owner.newsItems.get(realPosition));
            bundle.putInt("commentCount", commentCount);
            intent.putExtras(bundle);
            owner.startActivityForResult(intent, 1);
            break;
        case 3:
            // Video rows must be MemoDetail. They are converted into a VideoItem2 whose id is
            // parsed from the content id and whose URL is the image host followed by the row's
            // memo.
            videoDetail = new VideoItem2();
            memoDetail = (MemoDetail) owner.newsItems.get(realPosition);
            videoDetail.setId(Integer.parseInt(memoDetail.getContentId()));
            String date = memoDetail.getPublishTime();
            videoDetail.setDate(date);
            videoDetail.setIntroduction(memoDetail.getIntroduction());
            // Later setter calls win, so the row's seq replaces the earlier null video id. Date
            // and content URL are set twice with the same values.
            videoDetail.setLargeImage(null);
            videoDetail.setCommentCount(memoDetail.getComments());
            videoDetail.setDate(date);
            String videoUrl = pendingUrl + memoDetail.getMemo();
            videoDetail.setContentUrl(videoUrl);
            videoDetail.setStatus(0);
            videoDetail.setVideoId(null);
            videoDetail.setContentUrl(videoUrl);
            videoDetail.setTitle(memoDetail.getTitle());
            videoDetail.setType("video");
            videoDetail.setVideoId(memoDetail.getSeq());
            bundle = new Bundle();
            bundle.putSerializable("video_detail", videoDetail);
            intent = new Intent(owner.getActivity(), VideoDetailInformationActivity.class);
            intent.putExtras(bundle);
            // The video screen is started without asking for a result.
            owner.startActivity(intent);
            break;
        }
    }
}
