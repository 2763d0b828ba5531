// Stand-in for the adjoe SDK's "not initialised" error (not served).
package io.adjoe.sdk;

public class AdjoeNotInitializedException extends AdjoeException {
    public AdjoeNotInitializedException(String message) {
        super(message);
    }
}
