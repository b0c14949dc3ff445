/*
 * Subclasses set the layout, currentUrl and homeUrl, then call initViews and initTitleListeners,
 * after which the title widget calls the ShopTitleButtonEvents methods. The WebViewClient stores
 * currentUrl whenever a page finishes, and the WebChromeClient copies each page title into
 * titleView. titleView must therefore be set before the first page title arrives.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.ShopTitleButtonEvents;
import com.ixrivo.szlife.ui.view.title.ShopTitleWidget;

/**
 * Shop pages in a WebView under the shop title bar: the title follows the page, back walks the
 * page history, share sends the current address, the cart and the menu tip lead to the shop's
 * start page.
 */
public abstract class ShopBaseActivity extends Activity implements ShopTitleButtonEvents {

	TextView titleView;
	ImageButton titleSpinnerTip;
	ImageView shareView;
	ImageButton cartView;
	String currentUrl;
	String homeUrl;
	WebView webView;

	protected void initData() {
	}

	protected void initViews() {
		webView = (WebView) findViewById(R.id.shop_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				currentUrl = url;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				titleView.setText(title);
			}
		});
		// Nothing loads unless currentUrl is set before initViews runs.
		if (currentUrl != null) {
			webView.loadUrl(currentUrl);
		}
	}

	protected void initTitleListeners() {
		((ShopTitleWidget) findViewById(R.id.shop_title_widget)).setShopTitleButtonEvents(this);
	}

	public void onBackClick() {
		// Back first walks the WebView's history and finishes the screen only once that history is
		// empty.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	public void onCartClick() {
		// The cart and the spinner tip both load homeUrl.
		webView.loadUrl(homeUrl);
	}

	public void onShareClick() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The shared text is the page title, a space, then currentUrl; a page titled Deals gives
		// "Deals " followed by its address.
		intent.putExtra(Intent.EXTRA_TEXT, titleView.getText() + " " + currentUrl);
		startActivity(Intent.createChooser(intent, titleView.getText()));
	}

	public void onSpinnerTipClick() {
		webView.loadUrl(homeUrl);
	}
}
