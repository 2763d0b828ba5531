/*
 * Ignores the exception and posts the literal "levelUpdate" to medalLiveData.
 */
package com.easy.money.ac.vm

suspend fun AcMainVm.postLevelUpdateError(e: Exception) {
    medalLiveData.postValue("levelUpdate")
}
