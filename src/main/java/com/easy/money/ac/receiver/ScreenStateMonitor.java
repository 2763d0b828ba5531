/*
 * Watches screen-on, screen-off and unlock broadcasts and forwards each one to the current
 * ConnectionListener. The constructor keeps the context and builds a filter for the three actions.
 * The inner ScreenReceiver reads the outer listener on every broadcast, so listener can be
 * assigned or replaced after construction.
 */
package com.easy.money.ac.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

//监听Screen灭屏和亮屏
public final class ScreenStateMonitor {

    public final class ScreenReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.intent.action.SCREEN_ON".equals(action)) { // 手机屏幕亮了
                // Copied to a local before the null check, so the call uses the same value that
                // was checked even if listener changes in between.
                ConnectionListener screenListener = listener;
                if (screenListener != null) {
                    // Screen-on maps to onNetworkChanged, screen-off to onConnected and unlock to
                    // onDisconnected. Implementers must follow this mapping rather than the method
                    // names.
                    screenListener.onNetworkChanged();
                }
            } else if ("android.intent.action.SCREEN_OFF".equals(action)) { // 手机屏幕灭了
                ConnectionListener screenListener = listener;
                if (screenListener != null) {
                    screenListener.onConnected();
                }
            } else if ("android.intent.action.USER_PRESENT".equals(action)) { // 用户解锁
                ConnectionListener screenListener = listener;
                if (screenListener != null) {
                    screenListener.onDisconnected();
                }
            }
        }
    }

    public IntentFilter filter = null;

    public final Context context;
    public ConnectionListener listener = null;
    /**
     * Non-static inner receiver, so it holds a reference to this monitor and reads its listener
     * field.
     */
    public final ScreenReceiver receiver = new ScreenReceiver();


    public ScreenStateMonitor(Context context) {
        this.context = context;
        IntentFilter intentFilter = new IntentFilter();
        this.filter = intentFilter;
        // Android delivers SCREEN_ON and SCREEN_OFF only to receivers registered at runtime, so
        // this filter must be used with a dynamic registration.
        intentFilter.addAction("android.intent.action.SCREEN_ON"); // 手机屏幕亮了
        intentFilter.addAction("android.intent.action.SCREEN_OFF"); // 手机屏幕灭了
        intentFilter.addAction("android.intent.action.USER_PRESENT"); // 用户解锁
    }
}
