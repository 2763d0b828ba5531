/*
 * Copies text to the system clipboard as plain text labelled "text"; a missing clipboard service
 * is skipped and any exception is only printed, so callers get no failure signal.
 */
package com.easy.money.base.utils.acUtils;

import android.content.Context;

public final class ClipboardUtils {

    /**
     * 复制内容到剪贴板
     *
     * @param copyStr  内容
     * @param ctx
     */
    public static void copyToClipboard(String copyStr, Context ctx) {
        try {
            android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager!=null) {
                android.content.ClipData clip = android.content.ClipData.newPlainText("text", copyStr);
                clipboardManager.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
