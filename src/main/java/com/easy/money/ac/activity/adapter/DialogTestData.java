/*
 * Mutable pair of a title string and a no-argument Kotlin callback returning Unit; both stay null
 * until set. @Keep on the class and on each field stops shrinking tools from removing or renaming
 * them.
 */
package com.easy.money.ac.activity.adapter;

import androidx.annotation.Keep;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Keep
public final class DialogTestData {
    @Keep
    private String title;
    @Keep
    private Function0<Unit> callback;

    public final Function0<Unit> getCallback() {
        return callback;
    }

    public final String getTitle() {
        return title;
    }

    public final void setCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
