/*
 * Immutable retry count, 3 by default; the other constructor accepts any int without checks.
 */
package com.easy.money.ac.enpty;

public final class RetryConfig  {

    public final int retries;

    public RetryConfig(int retries) {
        this.retries = retries;
    }

    public RetryConfig() {
        this.retries = 3;
    }
}
