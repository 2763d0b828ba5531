/*
 * Converts IntegralStartData to and from JSON with Gson for the integral start DataStore. A file
 * that fails to parse, or parses to null as an empty file does, reads as data holding a new empty
 * mutable set. Unlike the init serializer, no field is checked after parsing.
 */
package com.easy.money.ac.datastore

import androidx.datastore.core.Serializer
import com.easy.money.ac.enpty.IntegralStartData
import com.google.gson.Gson
import java.io.InputStream
import java.io.OutputStream

object IntegralStartSerializer : Serializer<IntegralStartData> {

    /**
     * Built anew on each access, so no two defaults share one mutable set.
     */
    override val defaultValue: IntegralStartData
        get() = IntegralStartData(mutableSetOf())

    override suspend fun readFrom(input: InputStream): IntegralStartData {

        try {
            val json = String(input.readBytes())
            return Gson().fromJson(json, IntegralStartData::class.java) ?: IntegralStartData(mutableSetOf())
        } catch (e: Exception) {
            e.printStackTrace()
            return IntegralStartData(mutableSetOf())
        }
    }

    override suspend fun writeTo(t: IntegralStartData, output: OutputStream) {
        try {
            val json = Gson().toJson(t)
            output.write(json.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
