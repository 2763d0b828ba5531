/*
 * Contract for an object that reports a boolean checked state through isChecked.
 */
package com.easy.money.ac.fragment.callback;

public interface Checkable {
    boolean isChecked();
}
