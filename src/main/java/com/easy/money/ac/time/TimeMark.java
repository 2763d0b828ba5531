/*
 * Immutable pair of a nullable enabled flag and a label.
 */
package com.easy.money.ac.time;

public final class TimeMark {
    public final Boolean enabled;
    public final String label;

    public TimeMark(Boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }
}
