/*
 * Defers one of five three-payload calls, picked by an int type. The cases cover a publish-task
 * notice, chaining a Task built by a Callable onto a TaskCompletionSource, a gauge update, sending
 * a network log through a transport, and a config cache handoff. The two constructors store their
 * arguments in different orders, so the same logical call needs different argument positions
 * depending on which constructor builds it.
 */
package com.dorrezo.internal;

import com.easy.money.app.utils.DispatchListener;
import com.dorrezo.space.Dorrezo;
import com.google.android.gms.common.util.b;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.k0;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.v1.ApplicationProcessState;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

/** Runs one of several posted actions, chosen by {@code type}. */
public final class MultiPayloadRunnable implements Runnable {
    public final int type;
    public final Object value1;
    public final Object value;
    public final Object value2;

    /**
     * This constructor puts the String in value and the next two objects in value1 and value2. The
     * type is the first argument.
     */
    public MultiPayloadRunnable(int i, String str, Object obj, Object obj2) {
        this.type = i;
        this.value1 = obj;
        this.value = str;
        this.value2 = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                DorrezoCallbacks.pubTaskNotify((String) this.value, (Map) this.value1, (Dorrezo.PubTaskNotifyCallback) this.value2);
                return;
            case 1:
                // The Callable must return a Task. If the call throws, or its result is not a
                // Task, the exception goes to tcs so that its task still completes.
                Callable task = (Callable) this.value;
                final Executor executor = (Executor) this.value1;
                final TaskCompletionSource tcs = (TaskCompletionSource) this.value2;
                ExecutorService executorService = k0.a;
                try {
                    ((Task) task.call()).continueWith(executor, new DispatchListener(tcs, 4));
                    return;
                } catch (Exception exception) {
                    tcs.setException(exception);
                    return;
                }
            case 2:
                GaugeManager.d((GaugeManager) this.value1, (String) this.value, (ApplicationProcessState) this.value2);
                return;
            case 3:
                com.google.firebase.perf.transport.d transport = (com.google.firebase.perf.transport.d) this.value;
                com.google.firebase.perf.v1.f networkLog = (com.google.firebase.perf.v1.f) this.value1;
                ApplicationProcessState applicationProcessState = (ApplicationProcessState) this.value2;
                com.google.firebase.perf.logging.a logger = com.google.firebase.perf.transport.d.r;
                // A fresh builder gets the network log set into its message field, and then the
                // builder and the process state go to the transport.
                com.google.firebase.perf.v1.g.b builder = com.google.firebase.perf.v1.g.F();
                builder.m();
                com.google.firebase.perf.v1.g.A(builder.b_3, networkLog);
                transport.d(builder, applicationProcessState);
                return;
            default:
                b backgroundExecutor = (b) this.value1;
                String key = (String) this.value;
                com.google.firebase.remoteconfig.internal.e configCacheClient = (com.google.firebase.remoteconfig.internal.e) this.value2;
                Pattern pattern = com.google.firebase.remoteconfig.internal.h.e;
                backgroundExecutor.a(key, configCacheClient);
                return;
        }
    }

    /**
     * This constructor stores its objects in the order given, value then value1 then value2, with
     * the type last.
     */
    public MultiPayloadRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.value = obj;
        this.value1 = obj2;
        this.value2 = obj3;
    }
}
