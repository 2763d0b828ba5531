// Stand-in for com.xq.dialoglogshow, the maker's private log-viewer library (not served): a small working log viewer.
package com.xq.dialoglogshow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xq.dialoglogshow.IShowLoadDataCallback;
import com.xq.dialoglogshow.entity.BaseShowData;
import com.xq.dialoglogshow.utils.ClipboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** The viewer: one button per section (HTTP log of the last day, pushes, stored keys, data, user); a tapped entry is copied. */
public class DialogShowLog extends Dialog {
    public static final String[] SECTIONS = {"HTTP", "Push", "Keys", "Data", "User"};

    private final IShowLoadDataCallback callback;
    private final Executor executor;
    private final LinearLayout list;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DialogShowLog(Context context, IShowLoadDataCallback callback, Executor executor) {
        super(context);
        this.callback = callback;
        this.executor = executor;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(context);
        for (int i = 0; i < SECTIONS.length; i++) {
            Button tab = new Button(context);
            tab.setText(SECTIONS[i]);
            tab.setTag(i);
            tab.setOnClickListener(v -> onClickProxy(this, v));
            tabs.addView(tab);
        }
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> g(this, v));
        tabs.addView(close);
        root.addView(tabs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        root.addView(scroll);
        setContentView(root);
        showSection(0);
    }

    /** The entries now shown. */
    public List<String> entries() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i)).getText().toString());
        return out;
    }

    public void showSection(int section) {
        executor.execute(() -> {
            List<? extends BaseShowData> data = load(section);
            main.post(() -> {
                list.removeAllViews();
                if (data == null) return;
                for (BaseShowData item : data) {
                    TextView text = new TextView(getContext());
                    text.setText(item instanceof com.xq.dialoglogshow.entity.HttpLogData
                            || item instanceof com.xq.dialoglogshow.entity.PushData ? item.toString() : item.getContent());
                    text.setTextColor(Color.BLACK);
                    text.setPadding(16, 8, 16, 8);
                    text.setOnClickListener(v -> onLogViewClick(this, v));
                    list.addView(text);
                }
            });
        });
    }

    private List<? extends BaseShowData> load(int section) {
        if (callback == null) return null;
        switch (section) {
            case 0:
                long now = System.currentTimeMillis();
                return callback.loadHttpLog(now - 24L * 3600 * 1000, now);
            case 1:
                return callback.loadPush();
            case 2:
                return callback.loadKeyValue();
            case 3:
                return callback.loadRestData();
            default:
                return callback.loadUserInfo();
        }
    }

    /** Close. */
    public static void g(DialogShowLog dialog, View view) {
        dialog.dismiss();
    }

    /** A section button. */
    public static void onClickProxy(DialogShowLog dialog, View view) {
        Object tag = view.getTag();
        dialog.showSection(tag instanceof Integer ? (Integer) tag : 0);
    }

    /** An entry: copied. */
    public static void onLogViewClick(DialogShowLog dialog, View view) {
        ClipboardUtils.copyText(((TextView) view).getText().toString(), dialog.getContext());
    }
}
