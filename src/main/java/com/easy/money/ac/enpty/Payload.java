/*
 * Read-only view of a piece of data tagged with a label and a start and end time.
 */
package com.easy.money.ac.enpty;

public interface Payload {
    Object getData();

    String getLabel();

    Long getEndTime();

    Long getStartTime();
}
