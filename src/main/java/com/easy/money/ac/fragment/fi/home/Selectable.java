package com.easy.money.ac.fragment.fi.home;

/**
 * Marker interface with no methods. Implementing it adds no behaviour.
 */
public interface Selectable {
}
