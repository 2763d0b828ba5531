/*
 * Contract for an object that reloads its content when refresh is called.
 */
package com.easy.money.ac.fragment.callback;

public interface Refreshable {
    void refresh();
}
