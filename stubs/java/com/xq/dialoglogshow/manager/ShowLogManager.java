// Stand-in for com.xq.dialoglogshow, the maker's private log-viewer library (not served): a small working log viewer.
package com.xq.dialoglogshow.manager;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xq.dialoglogshow.IShowLoadDataCallback;
import com.xq.dialoglogshow.dialog.DialogShowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** While started, every resumed screen shows a small "LOG" button that opens the log viewer. */
public final class ShowLogManager implements Application.ActivityLifecycleCallbacks {
    private static final ShowLogManager INSTANCE = new ShowLogManager();
    private static final String TAG = "dialoglogshow_button";

    private IShowLoadDataCallback callback;
    private Executor executor;
    private Application application;
    /** The buttons on screen now, removed when the viewer stops. */
    private final List<View> buttons = new ArrayList<>();

    public static ShowLogManager getInstance() {
        return INSTANCE;
    }

    public void setDataCallback(IShowLoadDataCallback callback) {
        this.callback = callback;
    }

    public IShowLoadDataCallback getDataCallback() {
        return callback;
    }

    public boolean isStarted() {
        return application != null;
    }

    public void start(Application application, Executor executor) {
        stop();
        this.application = application;
        this.executor = executor;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void stop() {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
            application = null;
        }
        for (View button : buttons) {
            if (button.getParent() != null) ((ViewGroup) button.getParent()).removeView(button);
        }
        buttons.clear();
    }

    /** Opens the viewer over the activity. */
    public DialogShowLog show(Activity activity) {
        DialogShowLog dialog = new DialogShowLog(activity, callback, executor);
        dialog.show();
        return dialog;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.findViewWithTag(TAG) != null) return;
        TextView button = new TextView(activity);
        button.setTag(TAG);
        button.setText("LOG");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#CC1565C0"));
        button.setPadding(24, 12, 24, 12);
        button.setOnClickListener(v -> show(activity));
        buttons.add(button);
        decor.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        View button = activity.getWindow().getDecorView().findViewWithTag(TAG);
        if (button != null) ((ViewGroup) button.getParent()).removeView(button);
        buttons.remove(button);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
