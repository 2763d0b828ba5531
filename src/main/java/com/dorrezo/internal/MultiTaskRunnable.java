/*
 * Defers one of four three-payload calls, picked by an int type. The cases cover a publish-task
 * failure notice, resubmitting a wrapped Runnable to an executor, updating a performance session,
 * and reporting the result of a notification permission request. The last case walks the
 * permission and grant-result arrays side by side, so they must line up index for index.
 */
package com.dorrezo.internal;

import android.content.Context;

import com.dorrezo.space.Dorrezo;
import com.dorrezo.space.model.DorrezoError;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;

import io.adjoe.sdk.AdjoeActivity;
import io.adjoe.sdk.f2;
import io.adjoe.sdk.h2;

/** Runs one of several posted actions, chosen by {@code type}. */
public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object value;
    public final Object value1;
    public final Object value2;

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                DorrezoTasks.notifyPubTaskFailed((Dorrezo.PubTaskNotifyCallback) this.value, (String) this.value1, (DorrezoError) this.value2);
                return;
            case 1:
                ((com.google.firebase.concurrent.f) this.value).a.execute(new androidx.core.content.res.a(8, (Runnable) this.value1, (com.google.firebase.concurrent.g.b) this.value2));
                return;
            case 2:
                SessionManager.b((SessionManager) this.value, (Context) this.value1, (PerfSession) this.value2);
                return;
            default:
                AdjoeActivity activity = (AdjoeActivity) this.value;
                final String[] permissions = (String[]) this.value1;
                final int[] grantResults = (int[]) this.value2;
                int i = AdjoeActivity.OPEN_INSTALLED_APPS;
                // grantResults must be at least as long as permissions, or indexing throws. Only
                // POST_NOTIFICATIONS entries send an event, and other permissions are skipped.
                for (int index = 0; index < permissions.length; index++) {
                    String permission = permissions[index];
                    int grantResult = grantResults[index];
                    if ("android.permission.POST_NOTIFICATIONS".equals(permission)) {
                        // A result of 0 is Android's granted value, so it reports acceptance; any
                        // other value reports rejection.
                        String str = grantResult == 0 ? "notification_permission_accepted" : "notification_permission_rejected";
                        try {
                            h2.y(activity).t(activity, str, "user", null, null, null, false);
                        } catch (Exception e) {
                            f2.h("AdjoeActivity", "unable to send permission event", e);
                        }
                    }
                }
                return;
        }
    }

    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.value = obj;
        this.value1 = obj2;
        this.value2 = obj3;
    }
}
