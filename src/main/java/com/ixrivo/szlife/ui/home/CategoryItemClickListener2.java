/*
 * Opens the article behind a tapped CategoryNewsFragment row. The row id indexes owner.articles
 * and is saved as selectedPosition so that onActivityResult can update that row later. An article
 * whose link is empty opens EventInformationActivity for a result with request code 2. Otherwise
 * the link gets an http scheme if it lacks one, is checked with java.net.URL and is opened in
 * BrowserActivity.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.ui.activity.BrowserActivity;
import com.ixrivo.szlife.ui.activity.EventInformationActivity;
import com.ixrivo.szlife.util.AppUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 分类新闻列表项点击监听器
 */
class CategoryItemClickListener2 implements AdapterView.OnItemClickListener {
    final CategoryNewsFragment owner;

    /**
     * 构造函数
     *
     * @param fragment Fragment实例
     */
    CategoryItemClickListener2(CategoryNewsFragment fragment) {
        owner = fragment;
    }

    /**
     * 列表项点击回调
     *
     * @param parent   适配器视图
     * @param view     点击的视图
     * @param position 点击位置
     * @param id       项ID
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // 获取文章URL
        String url = owner.articles.get((int)id).getLink();
        // 记录选中位置
        owner.selectedPosition = (int) id;

        // 如果URL为空，打开文章详情Activity
        if (AppUtils.isStringEmpty(url)) {
            // 创建启动文章详情Activity的Intent
            Intent intent = new Intent(owner.getActivity(), EventInformationActivity.class);
            // The activity receives the article's id, category id and comment count. The comment
            // count it returns under request code 2 is written back to the row by the fragment.
            Bundle bundle = new Bundle();
            // 传递活动ID参数
            bundle.putInt("activityId", owner.articles.get((int) id).getId());
            // 传递分类和评论数参数
            bundle.putInt("categoryId", owner.articles.get((int)id).getCategoryId());
            bundle.putInt("commentCount", owner.articles.get((int)id).getCommentCount());
            intent.putExtras(bundle);
            // 启动Activity并等待返回结果
            owner.startActivityForResult(intent, 2);

            return;
        }

        // 没有协议头时补上http://
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        // The URL object is built only to validate the string, and a malformed link makes the tap
        // do nothing.
        try {
            new URL(url);
        } catch (MalformedURLException e) {
            return;
        }
        // 打开浏览器Activity
        Intent intent = new Intent();
        intent.setClass(owner.getActivity(), BrowserActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("is_client_activity", false);
        intent.putExtras(bundle);

        owner.startActivity(intent);
    }
}
