/*
 * RejectedExecutionHandler for ThreadPoolExecutor that only logs an error line when a task is
 * rejected. The rejected runnable is neither run nor requeued, and no exception reaches the code
 * that submitted it.
 */
package com.easy.money.ac.managers;

import com.youth.banner.util.LogUtils;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 日志记录拒绝处理程序
 */
public final class LoggingRejectedHandler implements RejectedExecutionHandler {

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        LogUtils.e("线程池错误");
    }
}
