// Stand-in for the com.just.agentweb library (not served): its WebViewClient base, which shows the host's error
// view when the main frame fails and hands links of other schemes to the app that handles them.
package com.just.agentweb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb host;
    DefaultWebClient.OpenOtherPageWays ways;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return request != null && openOther(view, request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url != null && openOther(view, Uri.parse(url));
    }

    private boolean openOther(WebView view, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || scheme.startsWith("http") || scheme.equals("about") || scheme.equals("file")
                || scheme.equals("javascript") || scheme.equals("data") || ways != DefaultWebClient.OpenOtherPageWays.DERECT) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (host != null) host.showError(false);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (host != null && request != null && request.isForMainFrame()) host.showError(true);
    }
}
