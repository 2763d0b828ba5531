package com.easy.money.ac;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.easy.money.ac.managers.AppManager;
import com.easy.money.base.BaseApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

@Keep
public final class EasyMoneyApp extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        final String packageName = this.getPackageName();
        final int pid = android.os.Process.myPid();
        String s = null;
        BufferedReader bufferedReader = null;
        // Read the current process name so initialisation only runs in the main process
        try {
            // cmdline holds NUL-separated arguments. trim() strips trailing NULs because they are
            // below space.
            bufferedReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            final String line = bufferedReader.readLine();
            s = !TextUtils.isEmpty(line) ? line.trim() : line;
        }
        catch (Throwable t) {
            // Any failure leaves s null, which falls through to initialising anyway.
            t.printStackTrace();
        }
        finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // An empty or unreadable name still initialises, so a failed read never skips setup. Only
        // a name differing from the package skips it.
        if (TextUtils.isEmpty(s)) {
            AppManager.initContext();
        }
        else if (TextUtils.equals(packageName, s)) {
            AppManager.initContext();
        }
    }
}
