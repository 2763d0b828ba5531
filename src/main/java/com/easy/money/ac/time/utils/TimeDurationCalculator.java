/*
 * Computes how much time to credit from whether a start and an end event were seen: the caller
 * sets started, ended, endEventType and startTime, then calls calculateDuration, which picks one
 * formula from those fields. The inputs and the result are logged on each call, and the result
 * keeps the units of the inputs.
 */
package com.easy.money.ac.time.utils;

public final class TimeDurationCalculator {
    public long startTime;

    public boolean started;
    public boolean ended;
    public int endEventType;

    /**
     * 根据是否记录到开始/结束事件，计算本次应计入的时长
     */
    public long calculateDuration(long loadLastTime2, long loadCurrentTime, long time) {
        // loadLastTime2 is only logged and never enters the result.
        coil.network.LogNotifyHelper.debug("loadLastTime-" + com.google.firebase.perf.logging.DateSettingsHelper.formatDateTime(loadLastTime2) + "-"
                + com.google.firebase.perf.logging.DateSettingsHelper.formatDateTime(loadCurrentTime) + "-time:" + time);
        if (!started && !ended) {
            coil.network.LogNotifyHelper.debug("\u65e0\u5f00\u59cb  \u65e0\u7ed3\u675f");
        }
        // Worked example with startTime 1000, loadCurrentTime 4000 and time 500: neither flag
        // gives 0, ended alone gives 500, started alone gives 4000 - 1000 + 500 = 3500.
        long fin;
        if (!started && ended) {
            coil.network.LogNotifyHelper.debug("\u65e0\u5f00\u59cb  \u6709\u7ed3\u675f");
            fin = time;
        } else {
            fin = 0L;
        }
        if (started && !ended) {
            fin = loadCurrentTime - startTime + time;
            coil.network.LogNotifyHelper.debug("\u6709\u5f00\u59cb  \u65e0\u7ed3\u675f");
        }
        if (started && ended) {
            coil.network.LogNotifyHelper.debug("\u6709\u5f00\u59cb  \u6709\u7ed3\u675f");
            // With both flags, only endEventType 2 keeps time as it is; any other value falls back
            // to the started-only formula, so the example above again gives 3500.
            if (endEventType != 2) {
                coil.network.LogNotifyHelper.debug("\u4e0d\u662f\u7ed3\u675f \u7ed3\u5c3e\u4e8b\u4ef6\u6d41 \u8981\u6309\u7167\u53c8\u5f00\u59cb\u65e0\u7ed3\u675f\u7b97");
                fin = loadCurrentTime - startTime + time;
            } else {
                fin = time;
            }
        }
        coil.network.LogNotifyHelper.debug("loadLastTime2-" + com.google.firebase.perf.logging.DateSettingsHelper.formatDateTime(loadLastTime2) + "-"
                + com.google.firebase.perf.logging.DateSettingsHelper.formatDateTime(loadCurrentTime) + "-time:" + time + "-duration:" + fin);
        return fin;
    }
}
