// Stand-in for the adjoe SDK's offerwall listener (not served).
package io.adjoe.sdk;

public interface AdjoeOfferwallListener {
    void onOfferwallOpened(String type);

    void onOfferwallClosed(String type);
}
