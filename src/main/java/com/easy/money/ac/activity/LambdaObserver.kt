/*
 * Wraps a plain function as a LiveData Observer that forwards each value to it. Equality and
 * hashing follow the wrapped function, so two adapters around the same lambda compare as equal.
 */
package com.easy.money.ac.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver(private val function: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(any: Any?) {
        function(any)
    }

    /**
     * Exposes the wrapped function so equals on another adapter can compare against it.
     */
    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // The other object must be both an Observer and a FunctionAdapter; anything else is
        // unequal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    /**
     * Uses only the wrapped function, matching equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
