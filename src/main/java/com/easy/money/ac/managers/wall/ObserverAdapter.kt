/*
 * Adapts a lambda to a LiveData Observer whose equality and hash follow the wrapped function, so
 * adapters that share one lambda compare equal.
 */
package com.easy.money.ac.managers.wall

import androidx.lifecycle.Observer

class ObserverAdapter<T>(val function: ((T) -> Unit)) : Observer<T> {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is ObserverAdapter<*> && other.function.equals(function)
    }

    override fun hashCode(): Int {
        return function.hashCode();
    }
}
