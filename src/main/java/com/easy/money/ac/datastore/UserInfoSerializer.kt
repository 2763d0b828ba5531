package com.easy.money.ac.datastore

import android.text.TextUtils
import androidx.datastore.core.Serializer
import com.easy.money.ac.enpty.AcUserInfoData
import com.google.gson.Gson
import java.io.InputStream
import java.io.OutputStream

object UserInfoSerializer : Serializer<AcUserInfoData?> {
    override val defaultValue: AcUserInfoData?
        get() = null

    override suspend fun readFrom(input: InputStream): AcUserInfoData? {
        try {
            val json = String(input.readBytes())
            val value = Gson().fromJson(json, AcUserInfoData::class.java)
            // Only a record with a non-empty uid is kept; anything else reads back as no user (an
            // empty uid: DataStore 1.1 cannot read a file back as null).
            return value?.takeIf {
                !TextUtils.isEmpty(it.uid)
            } ?: AcUserInfoData("")
        } catch (e: Exception) {
            e.printStackTrace()
            return AcUserInfoData("")
        }
    }

    override suspend fun writeTo(t: AcUserInfoData?, output: OutputStream) {
        try {
            // A null value writes no bytes; empty content then parses to null on the next read.
            if (null == t) return
            val json = Gson().toJson(t)
            output.write(json.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
