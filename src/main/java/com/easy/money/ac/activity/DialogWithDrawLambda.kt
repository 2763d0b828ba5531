/*
 * Stateless callback that posts the value 3 to the shared mainIndex LiveData.
 */
package com.easy.money.ac.activity

import com.easy.money.app.utils.LiveDataUtils

object DialogWithDrawLambda : () -> Unit {
    override fun invoke() {
        LiveDataUtils.mainIndex.postValue(3)
    }

}
