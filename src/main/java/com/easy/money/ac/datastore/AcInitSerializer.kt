/*
 * Converts AcInitData to and from JSON with Gson for the init DataStore. A read falls back to a
 * fresh AcInitData when the bytes fail to parse, parse to null, or carry an empty base, so a
 * reader gets a default instead of an exception.
 */
package com.easy.money.ac.datastore

import android.text.TextUtils
import androidx.datastore.core.Serializer
import com.easy.money.ac.enpty.AcInitData
import com.google.gson.Gson
import java.io.InputStream
import java.io.OutputStream

object AcInitSerializer : Serializer<AcInitData> {
    override val defaultValue: AcInitData
        get() = AcInitData()

    override suspend fun readFrom(input: InputStream): AcInitData {
        try {
            // Decoded as UTF-8, the same charset toByteArray uses in writeTo.
            val json = String(input.readBytes())
            return Gson().fromJson(json, AcInitData::class.java)?.takeIf {
                !TextUtils.isEmpty(it.base)
            } ?: AcInitData()
        } catch (e: Exception) {
            e.printStackTrace()
            return AcInitData()
        }
    }

    override suspend fun writeTo(t: AcInitData, output: OutputStream) {
        try {
            val json = Gson().toJson(t)
            output.write(json.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
