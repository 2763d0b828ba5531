// Stand-in for the adjoe SDK's error type (not served).
package io.adjoe.sdk;

public class AdjoeException extends Exception {
    public AdjoeException(String message) {
        super(message);
    }
}
