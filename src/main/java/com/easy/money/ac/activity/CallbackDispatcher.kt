/*
 * Adapts one object to six listener and callback interfaces, casting the stored callback to the
 * type each one needs at call time, so a wrong pairing fails with a ClassCastException.
 * onActivityResult hands the result to a function, then turns a messaging response Bundle into a
 * token string or an IOException, and onRefresh and onComplete pass the callback to static
 * helpers. apply branches on kind: 2 posts a gzip-compressed JSON batch over HTTP and reports the
 * status, redirect target and wait time; any other value drains a Cursor into a map of sets keyed
 * by backend id.
 */
package com.easy.money.ac.activity

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.datatransport.runtime.scheduling.persistence.p
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.encoders.EncodingException
import com.google.firebase.messaging.d0
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.HashSet
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback target; only [apply] depends on [kind], every other callback
 * always uses [callback] as its target.
 */
class CallbackDispatcher(val callback: Any, val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener,
    com.google.firebase.crashlytics.internal.analytics.a,
    Continuation<Any, Any>,
    OnCompleteListener<Any>,
    p.a<Any, Any?>,
    ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        @Suppress("UNCHECKED_CAST")
        val callback = callback as (ActivityResult) -> Unit
        val output = result as ActivityResult
        callback.invoke(output)
    }

    override fun then(task: Task<Any>): Any? {
        // getResult(IOException::class.java) rethrows an IOException from the failed task as it
        // is; a null Bundle is treated like an unavailable service.
        val fcmResp = task.getResult(IOException::class.java) as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")

        // The first key present wins: a Bundle holding both registration_id and error returns the
        // id, and error is only read when neither token key is set.
        fcmResp.getString("registration_id")?.let { return it }
        fcmResp.getString("unregistered")?.let { return it }

        val error = fcmResp.getString("error")
        // The error code RST becomes INSTANCE_ID_RESET; any other error text becomes the exception
        // message unchanged.
        if (error == "RST") {
            throw IOException("INSTANCE_ID_RESET")
        } else if (error != null) {
            throw IOException(error)
        }

        // Reached only when the Bundle has none of the three keys; the fresh Throwable adds a
        // stack trace to the log.
        Log.w("FirebaseMessaging", "Unexpected response: $fcmResp", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    override fun a(parameters: Bundle) {
        (callback as com.google.firebase.crashlytics.a).a.a(parameters)
    }

    override fun onComplete(task: Task<Any>) {
        d0.b(callback as Intent)
    }

    override fun onRefresh() {
        AcRunningActivity.onSwipeRefresh(callback as AcRunningActivity)
    }

    override fun apply(input: Any): Any? {
        when (kind) {
            2 -> {
                // Sends a gzip-compressed JSON batch and maps the outcome to a response
                val backend = callback as com.google.android.datatransport.cct.b
                val request = input as com.google.android.datatransport.cct.b.a
                val url = request.a
                val tag = com.google.android.datatransport.runtime.logging.a.c("CctTransportBackend")
                if (Log.isLoggable(tag, Log.INFO)) {
                    Log.i(tag, String.format("Making request to: %s", url))
                }
                val connection = request.a.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30 seconds, while the read timeout comes from
                // backend.g.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.g
                connection.doOutput = true
                // Redirects are not followed, so a 301, 302 or 307 reaches the redirect handling
                // below instead of being chased automatically.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.c
                // The API key header is only sent when request.c is non-null.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // The nested use blocks close the gzip stream first, which writes its trailer
                    // before the output stream closes and the request completes.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.a_4.a(request.b, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are IOException subclasses, so
                    // their catches must come before the IOException catch or they would be
                    // reported as 400 instead of 500.
                    com.google.android.datatransport.runtime.logging.a.b(
                        "CctTransportBackend", "Couldn't open connection, returning with 500", e
                    )
                    return com.google.android.datatransport.cct.b.b_2(500, null, 0L)
                } catch (e: UnknownHostException) {
                    com.google.android.datatransport.runtime.logging.a.b(
                        "CctTransportBackend", "Couldn't open connection, returning with 500", e
                    )
                    return com.google.android.datatransport.cct.b.b_2(500, null, 0L)
                } catch (e: EncodingException) {
                    com.google.android.datatransport.runtime.logging.a.b(
                        "CctTransportBackend", "Couldn't encode request, returning with 400", e
                    )
                    return com.google.android.datatransport.cct.b.b_2(400, null, 0L)
                } catch (e: IOException) {
                    com.google.android.datatransport.runtime.logging.a.b(
                        "CctTransportBackend", "Couldn't encode request, returning with 400", e
                    )
                    return com.google.android.datatransport.cct.b.b_2(400, null, 0L)
                }
                // Reading responseCode waits for the server's reply; an IOException from here on
                // is not caught and leaves apply.
                val responseCode = connection.responseCode
                val statusTag = com.google.android.datatransport.runtime.logging.a.c("CctTransportBackend")
                if (Log.isLoggable(statusTag, Log.INFO)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                com.google.android.datatransport.runtime.logging.a.a(
                    connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s"
                )
                com.google.android.datatransport.runtime.logging.a.a(
                    connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s"
                )
                // Example: 404 returns b_2(404, null, 0), 200 reads the body for a wait time, and
                // 302 returns the Location header as a URL.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return com.google.android.datatransport.cct.b.b_2(responseCode, null, 0L)
                    }
                    connection.inputStream.use { inputStream ->
                        val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use {
                            // The body reader is passed to m.a, and the a field of its result
                            // becomes nextRequestWaitMillis.
                            val nextRequestWaitMillis = com.google.android.datatransport.cct.internal.m.a(
                                BufferedReader(InputStreamReader(it))
                            ).a
                            return com.google.android.datatransport.cct.b.b_2(responseCode, null, nextRequestWaitMillis)
                        }
                    }
                }
                // A redirect carries the Location target and a wait of 0.
                val location = connection.getHeaderField("Location")
                return com.google.android.datatransport.cct.b.b_2(responseCode, URL(location), 0L)
            }
            else -> {
                // Groups metadata rows by backend id
                @Suppress("UNCHECKED_CAST")
                val builder = callback as MutableMap<Long, MutableSet<p.b>>
                // Column 0 must be the backend id as a long; columns 1 and 2 are the two strings
                // wrapped in each p.b.
                val cursor = input as Cursor

                // An empty cursor leaves the map unchanged; the loop starts from the cursor's
                // current position.
                while (cursor.moveToNext()) {
                    val targetBackendId = cursor.getLong(0)
                    // Get or create: rows (7,x,y) and (7,z,w) both land in the one set under key
                    // 7.
                    var events: MutableSet<p.b>? = builder[targetBackendId]
                    if (events == null) {
                        events = HashSet()
                        builder.put(targetBackendId, events)
                    }
                    events.add(p.b(cursor.getString(1), cursor.getString(2)))
                }
            }
        }
        // Only the cursor branch gets here, because every path of the kind 2 branch returns
        // earlier.
        return null
    }
}
