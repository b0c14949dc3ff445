/*
 * Shows one magazine article as HTML in a WebView, with previous, next and catalog buttons.
 * onCreate reads the "id" extra, finds the views and calls setupWebView. That method shows the
 * loading layout, starts a GET for the article and configures the WebView. MagazineDetailCallback
 * handles the response, and loadArticle renders the article field once it is set. The previous and
 * next buttons read neighbouring ids from the current article (getStatus and getPosition) and
 * reload only when that id is above 0.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.Program;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.HtmlUtils;

import org.apache.http.util.EncodingUtils;

/**
 * 期刊文章详情
 */
public class MagazineArticleDetailActivity extends GestureActivity implements View.OnClickListener {

    /**
     * Defaults to 0 when the intent has no "id"; it is replaced on previous/next navigation.
     */
    int articleId;
    Program article;
    WebView webView;
    TextView titleText;
    RelativeLayout loadingLayout;
    RelativeLayout contentLayout;
    RelativeLayout footerLayout;
    ImageButton prevButton;
    ImageButton nextButton;
    Button catalogButton;

    private void findViews() {
        titleWidget = (TitleWidget) findViewById(R.id.customtitle);
        titleWidget.setTitleButtonEvents(new MagazineDetailTitleListener(this));

        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout = (RelativeLayout) loadingLayout.findViewById(R.id.loading_container);
        footerLayout = (RelativeLayout) loadingLayout.findViewById(R.id.loading_footer);
        titleText = (TextView) findViewById(R.id.magazine_detail_title);
        webView = (WebView) findViewById(R.id.magazine_detail_html);

        prevButton = (ImageButton) findViewById(R.id.magazine_detail_prev);
        prevButton.setOnClickListener(this);
        nextButton = (ImageButton) findViewById(R.id.magazine_detail_next);
        nextButton.setOnClickListener(this);
        catalogButton = (Button) findViewById(R.id.magazine_detail_catalog);
    }

    /**
     * Also runs on every previous/next click, so the loading layout reappears and a new request is
     * sent each time. Overview mode with a single-column layout reflows the page to fit the screen
     * width.
     */
    @SuppressWarnings("deprecation")
    private void setupWebView() {
        loadingLayout.setVisibility(View.VISIBLE);

        requestArticle();

        //自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        WebSettings.LayoutAlgorithm layout = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;

        webView.getSettings().setLayoutAlgorithm(layout);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebViewClient(new MagazineWebViewClient(this));
        catalogButton.setOnClickListener(new MagazineCatalogClickListener(this));
    }

    /**
     * Sends trace code 12 with the article's width value. The summary holds the author value and
     * the fixed category 88890. No response callback is supplied.
     */
    private void recordVisit() {
        String summary = "访问杂志:" + article.getAuthor() + ";杂志分类:88890";
        HttpClient2.post(
                "http://api.example/shWordPowerConfig/newClientV1.req",
                ApiRequests.buildTrace(this, 12,
                        article.getWidth(), null, summary), null);
    }

    /**
     * Does nothing until article is set. The title comes from getAuthor and the HTML body from
     * getThumb.
     */
    final void loadArticle() {
        if (article != null) {
            recordVisit();
            titleText.setText(article.getAuthor());
            String content = article.getThumb();
            // "&amp;" is decoded twice and before the other entities. That way "&amp;amp;" becomes
            // "&" and "&amp;lt;" becomes "<". The patterns contain no regex metacharacters, so
            // replaceAll matches them literally.
            content = content.replaceAll("&amp;","&").replaceAll("&amp;", "&").
                    replaceAll("&quot;", "\"").replaceAll("&lt;", "<").
                    replaceAll("&gt;", ">").replaceAll("&ldquo;", "“").
                    replaceAll("&rdquo;", "”").replaceAll("&mdash;", "—").
                    replaceAll("&middot;", "·").replaceAll("&hellip;", "…");
            // On Android the default charset is UTF-8, so the getBytes and UTF-8 decode round trip
            // returns the same text. The result is then wrapped by HtmlUtils.
            String news = HtmlUtils.wrapHtml(EncodingUtils.getString(content.getBytes(),"UTF-8"));

            // With a null base URL, relative links in the content have no page to resolve against.
            webView.loadDataWithBaseURL(null, news, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onSwipeRight() {
        finish();
    }

    @Override
    protected void onSwipeLeft() {
    }

    /**
     * Requests the article with articleId and 0 as the list arguments. The callback is wrapped in
     * a CachedJsonCallback.
     */
    public void requestArticle() {// 加载文章内容

        com.loopj.android.http.RequestParams requestParams = ApiRequests.buildMagazineList(this,
                articleId, 0);

        CachedJsonCallback jsonCallback = new CachedJsonCallback(this, null, null,
                new MagazineDetailCallback(this));
        HttpClient2.get("http://api.example/shWordPowerConfig/newClientV1.req", requestParams, jsonCallback);
    }

    @Override
    public void onClick(View view) {
        if (view == catalogButton) {
            Intent intent = new Intent(this, MagazineCatalogActivity.class);
            Bundle bundle = new Bundle();
            // The catalog screen gets the article's width value as its "id" extra.
            bundle.putInt("id", article.getWidth());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (view == prevButton && article != null) { //加载上一篇的内容
            // A neighbour id of 0 or less leaves the current article in place and sends no
            // request.
            articleId = article.getStatus();
            if (articleId > 0) {
                setupWebView();
            }
        } else if (view == nextButton && article != null) {
            articleId = article.getPosition();
            if (articleId > 0) {
                setupWebView();
            }
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.magazine_article_detail);
        // findViews must come before setupWebView, which uses loadingLayout, webView and
        // catalogButton.
        articleId = getIntent().getIntExtra("id", 0);
        // findViews must come first, because setupWebView uses loadingLayout, webView and
        // catalogButton.
        findViews();
        setupWebView();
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
