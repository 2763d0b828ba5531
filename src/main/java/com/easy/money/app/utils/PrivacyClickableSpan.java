/*
 * Clickable text span that opens the privacy page in the web-view activity using the application
 * context, and draws the link without an underline.
 */
package com.easy.money.app.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.easy.money.ac.activity.AcWebViewActivity;
import com.easy.money.ac.managers.AppManager;

public final class PrivacyClickableSpan extends ClickableSpan {

    @Override
    public final void onClick(View widget) {
        Context appContext = AppManager.getAppContext();
        AcWebViewActivity.Starter starter = AcWebViewActivity.Starter;
        starter.startWebView(appContext, "https://www.app.example/privacy/index.html", true, null);
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Applied after super, so the inherited link color stays while the underline is removed.
        ds.setUnderlineText(false);
    }
}
