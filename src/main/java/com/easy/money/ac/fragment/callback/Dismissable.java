/*
 * Contract for an object that can be closed by calling dismiss.
 */
package com.easy.money.ac.fragment.callback;

public interface Dismissable {
    void dismiss();
}
