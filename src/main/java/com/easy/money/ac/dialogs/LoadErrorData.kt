/*
 * Posts a request built from the shared JSON helpers to the error endpoint, then passes the parsed
 * result to onErrorListLoaded on success or to onErrorLoadFailed on error.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.enpty.AcAttestationErrorData
import com.easy.money.app.utils.loadJSONObject
import com.easy.money.app.utils.loadRequestBody
import com.easy.money.base.connect.postCall

suspend fun AttestationErrorDialog.loadErrorData() {
    val url = "https://api.example/gx/kyc/error/v1"
    val jsonObject = loadJSONObject()
    val body = loadRequestBody(jsonObject)
    val result = postCall<AcAttestationErrorData>(url, body, AcAttestationErrorData::class.java)
    result.loadSuccess { onErrorListLoaded(it) }
    result.loadError { onErrorLoadFailed(it) }
}
