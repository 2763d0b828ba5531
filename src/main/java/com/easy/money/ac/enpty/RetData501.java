/*
 * Pair of new-app and old-app strings, each starting as empty text, so the getters return empty
 * text rather than null unless a setter passes null.
 */
package com.easy.money.ac.enpty;

import androidx.annotation.Keep;

@Keep
public final class RetData501 {

    @Keep
    private String newApp = "";

    @Keep
    private String oldApp = "";

    public RetData501() {
    }

    public String getNewApp() {
        return this.newApp;
    }

    public String getOldApp() {
        return this.oldApp;
    }

    public void setNewApp(String newApp) {
        this.newApp = newApp;
    }

    public void setOldApp(String oldApp) {
        this.oldApp = oldApp;
    }
}
