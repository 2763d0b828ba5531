/*
 * Two shape choices, a circle or a rounded rectangle, for the guiding mask package.
 */
package com.easy.money.ac.view.guidingmask;

public enum GuidingMode {
   CIRCLE,
   ROUND_RECT
}
