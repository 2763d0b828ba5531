/*
 * Immutable Payload whose four public final fields are set once in the constructor and returned
 * unchanged by the getters.
 */
package com.easy.money.ac.enpty;

public final class TimedPayload implements Payload {
    /**
     * Typed as Object, so callers must cast it back to the type they stored.
     */
    public final Object data;
    public final Long endTime;
    public final String label;
    public final Long startTime;


    /**
     * Stores each argument as given, with no checks: null times, data or label pass through, and
     * startTime is not compared with endTime.
     */
    public TimedPayload(Long startTime, Long endTime, Object data, String label) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.data = data;
        this.label = label;
    }

    @Override // com.easy.money.ac.enpty.Payload
    public final Long getStartTime() {
        return this.startTime;
    }

    @Override // com.easy.money.ac.enpty.Payload
    public final String getLabel() {
        return this.label;
    }

    @Override // com.easy.money.ac.enpty.Payload
    public final Long getEndTime() {
        return this.endTime;
    }

    @Override // com.easy.money.ac.enpty.Payload
    public final Object getData() {
        return this.data;
    }
}
