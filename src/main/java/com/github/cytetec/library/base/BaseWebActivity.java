/*
 * Screen that shows a web page in a WebView. The title, the URL and whether to show the bottom bar
 * come from the extras read before the layout is set. initViewsAndEvents fills the title, loads
 * the URL and wires the back icon and the back, forward and refresh buttons to onClick. It opts
 * out of EventBus, translucency and custom transitions.
 */
package com.github.cytetec.library.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.github.cytetec.library.R;
import com.github.cytetec.library.eventbus.EventCenter;

/**
 * Web page screen: the title and URL come from the extras, with an optional back / forward /
 * refresh bar at the bottom.
 */
public class BaseWebActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Keys that ActivityUtils.startBaseWebActivity writes and getBundleExtras reads.
     */
    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";
    public static final String BUNDLE_KEY_SHOW_BOTTOM_BAR = "BUNDLE_KEY_SHOW_BOTTOM_BAR";

    private String mTitle;
    private String mUrl;
    private boolean isShowBottomBar;
    protected WebView mWebView;

    @Override
    protected void getBundleExtras(Bundle extras) {
        mTitle = extras.getString(BUNDLE_KEY_TITLE);
        mUrl = extras.getString(BUNDLE_KEY_URL);
        // getBoolean gives false when the key is missing, so the bar stays hidden by default.
        isShowBottomBar = extras.getBoolean(BUNDLE_KEY_SHOW_BOTTOM_BAR);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initViewsAndEvents() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setVisibility(View.VISIBLE);
        title.setText(mTitle);
        View back = findViewById(R.id.left_iv);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        findViewById(R.id.ll_web_bottom_bar).setVisibility(isShowBottomBar ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_web_back).setOnClickListener(this);
        findViewById(R.id.tv_web_forward).setOnClickListener(this);
        findViewById(R.id.tv_web_refresh).setOnClickListener(this);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links that are followed load inside this WebView rather than
        // being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        // mUrl is null when the screen was opened without extras, since getBundleExtras is then
        // never called.
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_iv) {
            finish();
        } else if (id == R.id.tv_web_back && mWebView.canGoBack()) {
            mWebView.goBack();
        } else if (id == R.id.tv_web_forward && mWebView.canGoForward()) {
            mWebView.goForward();
        } else if (id == R.id.tv_web_refresh) {
            mWebView.reload();
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * False means getOverridePendingTransitionMode is never consulted.
     */
    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
