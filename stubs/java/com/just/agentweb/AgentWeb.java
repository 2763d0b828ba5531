// Stand-in for the com.just.agentweb web-view host library (not served): a small host over the platform
// WebView with just the builder, loader, back handling, lifecycle and JS calls the app makes.
package com.just.agentweb;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AgentWeb {
    private final WebView webView;
    private final FrameLayout frame;
    private final View errorView;

    private AgentWeb(AgentBuilder b) {
        webView = new WebView(b.activity);
        frame = new FrameLayout(b.activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        errorView = b.errorView;
        if (errorView != null) {
            if (errorView.getParent() instanceof ViewGroup) ((ViewGroup) errorView.getParent()).removeView(errorView);
            errorView.setVisibility(View.GONE);
            frame.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        }
        ProgressBar indicator = null;
        if (b.indicator) {
            indicator = new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, 6));
        }
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        for (Map.Entry<String, Object> e : b.jsObjects.entrySet()) webView.addJavascriptInterface(e.getValue(), e.getKey());
        WebViewClient client = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        client.host = this;
        client.ways = b.ways;
        webView.setWebViewClient(client);
        WebChromeClient chrome = b.chromeClient != null ? b.chromeClient : new WebChromeClient();
        chrome.indicator = indicator;
        webView.setWebChromeClient(chrome);
        if (b.parent != null) b.parent.addView(frame, b.params);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Main-frame load failed: show the error view over the page. */
    void showError(boolean show) {
        if (errorView == null) return;
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        webView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else webView.post(r);
    }

    public IAgentWebSettings getAgentWebSettings() {
        return webView::getSettings;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override public void loadUrl(String url) { onMain(() -> webView.loadUrl(url)); }
            @Override public void reload() { onMain(() -> { showError(false); webView.reload(); }); }
            @Override public void stopLoading() { onMain(webView::stopLoading); }
        };
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return (js, callback) -> onMain(() -> webView.evaluateJavascript(js, callback));
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override public void onResume() { webView.onResume(); webView.resumeTimers(); }
            @Override public void onPause() { webView.onPause(); }
            @Override public void onDestroy() {
                webView.stopLoading();
                if (frame.getParent() instanceof ViewGroup) ((ViewGroup) frame.getParent()).removeView(frame);
                webView.destroy();
            }
        };
    }

    /** Goes one page back when the page has history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public interface IAgentWebSettings { WebSettings getWebSettings(); }

    public interface WebCreator { WebView getWebView(); }

    public interface IUrlLoader { void loadUrl(String url); void reload(); void stopLoading(); }

    public interface JsAccessEntrace { void callJs(String js, ValueCallback<String> callback); }

    public interface WebLifeCycle { void onResume(); void onPause(); void onDestroy(); }

    public static final class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams params;
        boolean indicator;
        WebChromeClient chromeClient;
        WebViewClient webViewClient;
        DefaultWebClient.OpenOtherPageWays ways = DefaultWebClient.OpenOtherPageWays.DERECT;
        View errorView;
        final Map<String, Object> jsObjects = new LinkedHashMap<>();

        AgentBuilder(Activity activity) { this.activity = activity; }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public AgentBuilder useDefaultIndicator() { indicator = true; return this; }

        public AgentBuilder setWebChromeClient(WebChromeClient client) { chromeClient = client; return this; }

        public AgentBuilder setWebViewClient(WebViewClient client) { webViewClient = client; return this; }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) { this.ways = ways; return this; }

        public AgentBuilder setMainFrameErrorView(View view) { errorView = view; return this; }

        public AgentBuilder addJavascriptInterface(String name, Object object) { jsObjects.put(name, object); return this; }

        public PreAgentWeb createAgentWeb() { return new PreAgentWeb(new AgentWeb(this)); }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) { this.agentWeb = agentWeb; }

        public PreAgentWeb ready() { return this; }

        public AgentWeb go(String url) {
            if (url != null) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }

        public AgentWeb get() { return agentWeb; }
    }
}
