/*
 * Marker interface with no methods, so implementing it adds no behaviour.
 */
package com.easy.money.ac.fragment.callback;

public interface Recyclable {
}
