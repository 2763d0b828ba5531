/*
 * Coroutine exception handler that only prints uncaught exceptions. It registers under
 * CoroutineExceptionHandler.Key, so a coroutine context holds at most one such handler and adding
 * it replaces another.
 */
package com.easy.money.base.p.base_viewmodel;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * 协程异常处理器，只打印异常
 */
public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public CoroutineErrorHandler() {
        super(CoroutineExceptionHandler.Key);
    }
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        exception.printStackTrace();
    }
}
