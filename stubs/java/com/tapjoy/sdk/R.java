// Stand-in for the Tapjoy SDK's generated resource class (not served): its "refresh" text is the app's string.
package com.tapjoy.sdk;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int refresh = com.easy.money.ac.R.string.refresh;

        private string() {
        }
    }
}
