package com.easy.money.ac.service;

import com.easy.money.ac.receiver.ScreenStateMonitor;

import kotlinx.coroutines.c0;
import kotlinx.coroutines.f1;
import kotlinx.coroutines.internal.d;
import kotlinx.coroutines.s1;

/**
 * Holds the service's running jobs and receiver. The scope is created once per instance.
 */
public final class ServiceCoroutineState {
    public f1 collectJob;
    public s1 timeoutJob;
    public s1 timerJob;
    public ScreenStateMonitor timeReceiver;
    public final d scope = c0.b();
}
