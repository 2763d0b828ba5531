/*
 * Turns a DataStore's stored bytes into a JSONObject and back, writing the object's JSON text as
 * UTF-8, in the same way as PackageLastUpdataSerializer.
 */
package com.easy.money.ac.utils.packageManager

import android.text.TextUtils
import androidx.datastore.core.Serializer
import org.json.JSONObject
import java.io.InputStream
import java.io.OutputStream

object PackageSerializer : Serializer<JSONObject> {

    /**
     * Each access returns a newly built empty object, so no default instance is shared between
     * reads.
     */
    override val defaultValue: JSONObject
        get() {
            return JSONObject()
        }

    override suspend fun readFrom(input: InputStream): JSONObject {

        try {
            // An empty file or unparsable text falls back to a new empty JSONObject, so a damaged
            // store reads as empty instead of throwing.
            val t = input.readBytes().decodeToString()
            if (!TextUtils.isEmpty(t)) {
                return JSONObject(t)
            }

        } catch (e: Exception) {
           e.printStackTrace()
        }
        return JSONObject()
    }

    /**
     * Write errors are printed and rethrown, so updateData is told the write failed.
     */
    override suspend fun writeTo(t: JSONObject, output: OutputStream) {
        try {
            output.write(t.toString().encodeToByteArray())
        } catch (e: Exception) {
           e.printStackTrace()
           throw e
        }
    }
}
