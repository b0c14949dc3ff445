/*
 * Shows a magazine issue's catalog: a header with title, author, date and cover, a list of
 * entries, and a bottom share dialog. onCreate finds the views, then readIntent reads the "id"
 * extra and calls loadCatalog. loadCatalog sends a GET whose response goes to
 * MagazineCatalogCallback. bindCatalog fills the header and list from the catalog field and then
 * sets loaded2. showShareDialog builds the share grid from ShareHelper's targets, and
 * shareMagazine reports a share as a trace event.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.model.ShareTarget;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.Playlist;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.adapter.ImageTextAdapter;
import com.ixrivo.szlife.ui.adapter.SimpleTextAdapter;
import com.ixrivo.szlife.ui.view.AutoAdjustHeightImageView;
import com.ixrivo.szlife.ui.view.BottomDialog;
import com.ixrivo.szlife.ui.view.ShareGridView;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.Logger;
import com.ixrivo.szlife.util.ShareHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 期刊文章目录
 */
public class MagazineCatalogActivity extends GestureActivity implements View.OnClickListener {

    RelativeLayout headerLayout;
    RelativeLayout contentLayout;
    RelativeLayout footerLayout;
    TextView titleText;
    TextView authorText;
    TextView dateText;
    AutoAdjustHeightImageView coverImage;
    ListView listView;

    ShareHelper shareHelper;
    List<ShareTarget> shareItems;
    ImageTextAdapter shareAdapter;
    /**
     * Must be non-null before bindCatalog, which dereferences it without a check.
     */
    Playlist catalog;

    private ShareGridView shareGrid;
    private String logTag = MagazineCatalogActivity.class.getSimpleName();
    /**
     * Becomes true only at the end of bindCatalog.
     */
    boolean loaded2 = false;
    /**
     * Created on the first share and reused afterwards; only its content view is rebuilt.
     */
    BottomDialog shareDialog = null;

    int catalogId;

    /**
     * Sends trace code 18 with catalogId and a summary holding the shared name and the fixed
     * category 88890. No response callback is supplied.
     */
    final void shareMagazine(String name) {
        String summary = "分享杂志:" + name + ";杂志分类:88890";
        HttpClient2.post(
                "http://api.example/shWordPowerConfig/newClientV1.req",
                ApiRequests.buildTrace(this,
                        18, catalogId, null,
                        summary), null);
    }

    private void findViews() {
        titleWidget = (TitleWidget) findViewById(R.id.customtitle);
        titleWidget.setTitleButtonEvents(new MagazineCatalogTitleListener(this));

        headerLayout = (RelativeLayout) findViewById(R.id.magazine_detail_header);
        headerLayout.setVisibility(View.VISIBLE);
        contentLayout = (RelativeLayout) headerLayout
                .findViewById(R.id.loading_container);
        footerLayout = (RelativeLayout) headerLayout
                .findViewById(R.id.loading_footer);
        titleText = (TextView) findViewById(R.id.magazine_detail_item_name);
        authorText = (TextView) findViewById(R.id.magazine_detail_item_author);
        dateText = (TextView) findViewById(R.id.magazine_detail_item_date);
        coverImage = (AutoAdjustHeightImageView) findViewById(R.id.magazine_detail_cover);

        listView = (ListView) findViewById(R.id.magazine_detail_list);
        listView.setOnItemClickListener(new MagazineCatalogItemListener(this));
    }

    private void readIntent() {
        // Defaults to 0 when the extra is absent; loadCatalog sends this value.
        catalogId = getIntent().getIntExtra("id", 0);
        loadCatalog();
    }

    final void bindCatalog() {
        // The header maps getAuthor to the title, getSource to the author line and getImage to the
        // date line.
        titleText.setText(catalog.getAuthor());
        authorText.setText(catalog.getSource());
        dateText.setText(catalog.getImage());

        String cover = catalog.getUrl();
        // The cover is skipped when the URL is empty or the literal text "null".
        if (!AppUtils.isStringEmpty(cover) && !cover.equals("null")) {
            ImageLoader.getInstance()
                    .displayImage(cover, coverImage,
                            SessionData.getInstance().getImageOptions());
        }

        ArrayList items = catalog.getItems();
        // An empty or null item list sets no adapter, so the list keeps whatever it had.
        if (items != null && items.size() > 0) {
            SimpleTextAdapter textAdapter = new SimpleTextAdapter(this, items);
            listView.setAdapter(textAdapter);
        }

        loaded2 = true;
    }

    /**
     * Does nothing while the dialog is already showing. Otherwise it makes a new ShareHelper,
     * inflates a fresh share layout, fills the grid and shows the dialog. The item listener is
     * attached after show, on the same grid.
     */
    final void showShareDialog() {
        if (shareDialog == null || !shareDialog.isShowing()) {
            shareHelper = new ShareHelper(this);

            if (shareDialog == null) {
                shareDialog = new BottomDialog(this, R.style.ShareDialog);
            }

            View shareView = LayoutInflater.from(this).inflate(
                    R.layout.share_dialog, null);
            shareGrid = (ShareGridView) shareView.findViewById(R.id.share_grid);
            shareItems = shareHelper.getShareTargets(this);
            shareAdapter = new ImageTextAdapter(this, shareItems);
            shareGrid.setAdapter(shareAdapter);
            shareDialog.setContentView(shareView);
            shareDialog.show();
            shareGrid.setOnItemClickListener(new MagazineShareListener(this));
        }
    }

    @Override
    protected void onSwipeRight() {
        finish();
    }

    @Override
    protected void onSwipeLeft() {
    }

    public void loadCatalog() {
        // Asks for catalog entries with 0 and 100, "refresh" and "time", and the catalog id.
        com.loopj.android.http.RequestParams requestParams = ApiRequests.buildMagazineCatalog(this, 0,
                100, "refresh", "time", catalogId);

        MagazineCatalogCallback catalogCallback = new MagazineCatalogCallback(
                this);
        CachedJsonCallback cachedCallback = new CachedJsonCallback(this, null, null,
                catalogCallback);
        // Logs the full request parameters at verbose level under the class's simple name.
        Logger.getInstance().verbose(logTag,
                "杂志目录 requestParams" + requestParams);
        HttpClient2.get("http://api.example/shWordPowerConfig/newClientV1.req", requestParams, cachedCallback);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.magazine_catalog);
        findViews();
        // findViews runs first, so every view exists before catalog data can be bound.
        readIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

}
