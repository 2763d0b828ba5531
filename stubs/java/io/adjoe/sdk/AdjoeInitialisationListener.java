// Stand-in for the adjoe SDK's init listener (not served).
package io.adjoe.sdk;

public interface AdjoeInitialisationListener {
    void onInitialisationFinished();

    void onInitialisationError(Exception exception);
}
