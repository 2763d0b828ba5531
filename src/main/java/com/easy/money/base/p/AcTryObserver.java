/*
 * LiveData observer base whose final onChanged runs onSuccess and, if it throws an Exception,
 * prints it and passes it with the value to onError.
 */
package com.easy.money.base.p;

import androidx.lifecycle.Observer;

//安全的 Observer
public abstract class AcTryObserver<T> implements Observer<T> {

    @Override
    public final void onChanged(T t) {
        try {
            onSuccess(t);
        } catch (Exception e) {
            e.printStackTrace();
            // A throw from onError is printed and dropped too.
            try {
                onError(e, t);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 调用发生异常的回调
     */
    public abstract void onError(Exception e, T t);

    /**
     * 正常调用
     *
     * @param t
     */
    public abstract void onSuccess(T t);
}
