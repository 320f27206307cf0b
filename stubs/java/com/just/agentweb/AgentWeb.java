// Replacement for AgentWeb (com.just.agentweb): a WebView with a top progress bar, added to a parent view
// through the builder chain with(..).setAgentWebParent(..).useDefaultIndicator(..)...createAgentWeb().ready().go(url).
package com.just.agentweb;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    public enum SecurityType {
        /** Denies page access to local files; the WebView always gets it. */
        STRICT_CHECK
    }

    private final WebView mWebView;
    private final ProgressBar mIndicator;
    private final IUrlLoader mUrlLoader = new UrlLoader();
    private final WebLifeCycle mLifeCycle = new LifeCycle();

    private AgentWeb(AgentBuilder b) {
        Activity activity = b.mActivity;
        FrameLayout frame = new FrameLayout(activity);
        mWebView = new WebView(activity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        int height = (int) (b.mIndicatorHeightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
        mIndicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        mIndicator.setMax(100);
        mIndicator.setVisibility(View.GONE);
        int color = b.mIndicatorColor;
        if (color == -1) {
            // -1 asks for the default colour: the theme's accent.
            TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
            color = a.getColor(0, 0xFF1E88E5);
            a.recycle();
        }
        mIndicator.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        frame.addView(mIndicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        // The parent converts foreign LayoutParams through generateLayoutParams.
        b.mParent.addView(frame, b.mParentParams);

        WebSettings s = mWebView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setDefaultTextEncodingName("UTF-8");
        s.setAllowFileAccess(false);
        s.setAllowFileAccessFromFileURLs(false);
        s.setAllowUniversalAccessFromFileURLs(false);
        mWebView.setWebViewClient(b.mWebViewClient);
        mWebView.setWebChromeClient(new ChromeProxy(b.mWebChromeClient));
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Steps back in the WebView's history; false when there is none. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public IUrlLoader getUrlLoader() {
        return mUrlLoader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mLifeCycle;
    }

    private void setProgress(int progress) {
        mIndicator.setProgress(progress);
        mIndicator.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mParentParams;
        private int mIndicatorColor = -1;
        private int mIndicatorHeightDp;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;

        private AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            mParent = parent;
            mParentParams = lp;
            return new IndicatorBuilder(this);
        }
    }

    public static class IndicatorBuilder {
        private final AgentBuilder mBuilder;

        private IndicatorBuilder(AgentBuilder builder) {
            mBuilder = builder;
        }

        /** A progress bar of the given colour (-1: the default) and height in dp at the top. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            mBuilder.mIndicatorColor = color;
            mBuilder.mIndicatorHeightDp = heightDp;
            return new CommonBuilder(mBuilder);
        }
    }

    public static class CommonBuilder {
        private final AgentBuilder mBuilder;

        private CommonBuilder(AgentBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            mBuilder.mWebChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            mBuilder.mWebViewClient = client;
            return this;
        }

        /** The WebView is always STRICT_CHECK. */
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(mBuilder));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /**
         * Empty in this stub. In AgentWeb, ready() sets up the WebView; here the constructor has
         * already done that, so calling ready() or not changes nothing.
         */
        public PreAgentWeb ready() {
            return this;
        }

        /** Loads url, or nothing when it is empty. */
        public AgentWeb go(String url) {
            mAgentWeb.mUrlLoader.loadUrl(url);
            return mAgentWeb;
        }
    }

    private class UrlLoader implements IUrlLoader {
        @Override
        public void loadUrl(String url) {
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            }
        }

        @Override
        public void loadData(String data, String mimeType, String encoding) {
            // Through loadDataWithBaseURL, so HTML with '#' or '%' needs no URL encoding.
            mWebView.loadDataWithBaseURL(null, data, mimeType, encoding, null);
        }
    }

    private class LifeCycle implements WebLifeCycle {
        @Override
        public void onResume() {
            mWebView.onResume();
        }

        @Override
        public void onPause() {
            mWebView.onPause();
        }

        @Override
        public void onDestroy() {
            mWebView.stopLoading();
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
        }
    }

    /** Drives the progress bar and hands the events the app listens to on to its client. */
    private class ChromeProxy extends WebChromeClient {
        /**
         * Only onProgressChanged and onReceivedTitle reach this client. AgentWeb also passes on
         * the other WebChromeClient callbacks, such as JavaScript dialogs and file choosers. This
         * stub uses the client without a null check, so setWebChromeClient must have been called
         * before createAgentWeb. AgentWeb works without one.
         */
        private final WebChromeClient mClient;

        ChromeProxy(WebChromeClient client) {
            mClient = client;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setProgress(newProgress);
            mClient.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mClient.onReceivedTitle(view, title);
        }
    }
}
