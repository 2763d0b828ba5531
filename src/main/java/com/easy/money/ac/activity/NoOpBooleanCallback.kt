/*
 * A single shared (Boolean) -> Unit callback that ignores its argument.
 */
package com.easy.money.ac.activity

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
