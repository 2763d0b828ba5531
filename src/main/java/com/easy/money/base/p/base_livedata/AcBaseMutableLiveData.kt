package com.easy.money.base.p.base_livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.easy.money.base.p.AcTryObserver

class AcBaseMutableLiveData<T : Any> : MutableLiveData<T> {

    val errorHandler: ((Exception) -> Unit)?
    var successHandler: ((T) -> Unit)? = null

    constructor(onHandlerError: (Exception) -> Unit) {
        errorHandler = onHandlerError
    }

    constructor(onHandlerError: (Exception) -> Unit, onHandlerSuccess: ((T) -> Unit)?) {
        errorHandler = onHandlerError
        successHandler = onHandlerSuccess
    }

    /**
     * Each observer is wrapped. When AcTryObserver reports an error, the error handler runs first
     * and then the success handler with the same value, not the observer. A null value (a reset,
     * or a null posted as a signal) reaches the observer as it is.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, object : AcTryObserver<T?>() {
            override fun onSuccess(t: T?) {
                (observer as Observer<Any?>).onChanged(t)
            }

            override fun onError(e: Exception, t: T?) {
                errorHandler?.let { it(e) }
                (successHandler as ((Any?) -> Unit)?)?.let { it(t) }
            }
        })
    }
}
