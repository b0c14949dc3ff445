/*
 * Handles a tap on a magazine list row by opening MagazineArticleDetailActivity for the matching
 * element of the owning fragment's items list. The element's id is passed to that activity under
 * the key "id".
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.VideoDetail;
import com.ixrivo.szlife.ui.activity.MagazineArticleDetailActivity;

/**
 * 杂志列表项点击监听器
 */
class ArticleItemClickListener2 implements AdapterView.OnItemClickListener {
    final MagazineListFragment owner;

    /**
     * 构造函数
     *
     * @param fragment Fragment实例
     */
    ArticleItemClickListener2(MagazineListFragment fragment) {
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
        // 创建启动杂志详情Activity的Intent
        Intent intent = new Intent(owner.getActivity(),
                MagazineArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        // 传递文章ID参数
        bundle.putInt("id", ((VideoDetail) owner.items.get((int) id)).getId());
        intent.putExtras(bundle);
        // 启动Activity
        owner.startActivity(intent);
    }
}
