// Stand-in for the com.just.agentweb library (not served): how links to other apps open.
package com.just.agentweb;

public final class DefaultWebClient {
    private DefaultWebClient() {
    }

    /** DERECT: a link with a scheme the page cannot load opens the app that handles it. */
    public enum OpenOtherPageWays { DERECT }
}
