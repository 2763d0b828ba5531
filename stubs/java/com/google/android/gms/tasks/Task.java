// Stand-in for Google Play services tasks (com.google.android.gms.tasks): the result of an
// asynchronous call. It completes once (result, error or cancel); listeners run on the main thread,
// also when they are added after completion.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Object lock = new Object();
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (canceled) throw new IllegalStateException("Task is already canceled");
            if (exception != null) throw new RuntimeExecutionException(exception);
            return result;
        }
    }

    public <X extends Throwable> TResult getResult(Class<X> type) throws X {
        synchronized (lock) {
            if (exception != null && type.isInstance(exception)) throw type.cast(exception);
        }
        return getResult();
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return whenDone(() -> {
            if (isSuccessful()) listener.onSuccess(result);
        });
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return whenDone(() -> {
            if (!canceled && exception != null) listener.onFailure(exception);
        });
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return whenDone(() -> listener.onComplete(this));
    }

    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        return whenDone(() -> {
            if (canceled) listener.onCanceled();
        });
    }

    boolean finish(TResult result, Exception exception, boolean canceled) {
        List<Runnable> run;
        synchronized (lock) {
            if (complete) return false;
            this.complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) post(r);
        return true;
    }

    private Task<TResult> whenDone(Runnable r) {
        synchronized (lock) {
            if (!complete) {
                waiting.add(r);
                return this;
            }
        }
        post(r);
        return this;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
