/*
 * Many single-method callbacks are gathered in one class, with kind deciding what apply, d and h
 * do; the JSON reader, context reader, interpolator and completion listener ignore kind. apply
 * casts its argument by kind to read database properties, query transport contexts, test a cursor
 * for rows or encode a report to bytes. d acts only when passed true and guards its work with a
 * crash-shield check on a fixed class. h supplies a value from a component container: a UI
 * executor, what FirebaseMessagingRegistrar.a builds, or a platform-info object built around a
 * shared, lazily created instance.
 */
package androidx.constraintlayout.core.state

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.JsonReader
import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import com.easy.money.ac.receiver.MyAcNetworkReceiver
import com.easy.money.ac.windowmanager.TaskRunner
import com.facebook.appevents.k
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.l
import com.google.android.datatransport.runtime.scheduling.persistence.p
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.components.r
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.crashlytics.internal.model.b0
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.messaging.q
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset

// kind selects which of the merged callbacks this instance performs.
class g(@JvmField val kind: Int) : Function<Any?, Any?>,
    Interpolator, MyAcNetworkReceiver.NetworkListener,
    com.google.firebase.crashlytics.internal.model.serialization.a.a<Any?>,
    OnCompleteListener<Any?>, FeatureManager.a, com.google.android.datatransport.d<Any?, Any?>,
    p.a<Any?, Any?>, com.google.firebase.components.e<Any?>, com.google.firebase.platforminfo.f.a<Context>,
    com.google.firebase.inject.a.a<Any?> {

    private val transitionInterpolator = Interpolator {
        Transition.h(it)
    }

    private val applyFunction = Function<Any?, Any?> {
        when (kind) {
            // The query selects each transport context that has at least one event, listed once
            // however many events point to it, and hands the cursor together with a b(8) instance
            // to p.m.
            8 -> {
                it as SQLiteDatabase
                val logger = p.f
                p.m(
                    it.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>(),
                    ),
                    androidx.constraintlayout.core.state.b(8),
                )
            }
            9 -> {
                it as Cursor
                val logger = p.f
                // This is true for a cursor with rows and false for an empty one.
                it.count > 0
            }
            1 -> {
                it as SupportSQLiteDatabase
                it.isDbLockedByCurrentThread
            }
            2 -> {
                it as SupportSQLiteDatabase
                it.attachedDbs
            }
            3 -> {
                it as SupportSQLiteDatabase
                it.path
            }
            13 -> {
                // Encoding failures are swallowed, so any text written before an IOException is
                // still returned as UTF-8 bytes, and the output can be empty.
                it as b0
                val encoder = com.google.firebase.crashlytics.internal.model.serialization.a.a
                val writer = StringWriter()
                try {
                    encoder.a(it, writer)
                } catch (e: IOException) {
                }
                writer.toString().toByteArray(Charset.forName("UTF-8"))
            }
            else -> {
                // Every kind not listed above ends up here and must be given a messaging reporting
                // object; its encoding goes to an in-memory stream, and an IOException is
                // swallowed as in kind 13.
                it as com.google.firebase.messaging.reporting.a
                val encoder = q.a
                val stream = ByteArrayOutputStream()
                try {
                    encoder.a(it, stream)
                } catch (e: IOException) {
                }
                stream.toByteArray()
            }
        }
    }

    override fun d(enabled: Boolean) {
        when (kind) {
            6 -> {
                // The crash-shield check on the class runs first, and when it returns true the
                // listener registration is skipped entirely.
                if (enabled) {
                    val obj = com.facebook.appevents.l::class.java
                    if (!com.facebook.internal.instrument.crashshield.a.b(obj)) {
                        try {
                            // The new listener is added to the settings manager's list before c()
                            // is called, so it is already in the list when c() runs.
                            val callback = k()
                            FetchedAppSettingsManager.f.add(callback)
                            FetchedAppSettingsManager.c()
                        } catch (e: Throwable) {
                            com.facebook.internal.instrument.crashshield.a.a(obj, e)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    val obj = com.facebook.appevents.aam.a::class.java
                    if (!com.facebook.internal.instrument.crashshield.a.b(obj)) {
                        try {
                            try {
                                // The inner catch takes every Exception, so the outer handler only
                                // receives other Throwables such as Errors.
                                l.d().execute(TaskRunner(2))
                            } catch (e: Exception) {
                                // A task that cannot be scheduled is ignored.
                            }
                        } catch (e2: Throwable) {
                            com.facebook.internal.instrument.crashshield.a.a(obj, e2)
                        }
                    }
                }
            }
        }
    }

    /**
     * This returns the target SDK level as text, so 33 gives "33", and it returns an empty string
     * when applicationInfo is null.
     */
    override fun a(context: Context) = context.applicationInfo?.targetSdkVersion?.toString().orEmpty()

    @Throws(IOException::class)
    override fun b(reader: JsonReader) = run {
        val jsonEncoder = com.google.firebase.crashlytics.internal.model.serialization.a.a
        var arch: String? = null
        var libraryName: String? = null
        var buildId: String? = null
        // One JSON object is read: unknown names are skipped, and a repeated name keeps its last
        // value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "arch" -> {
                    arch = reader.nextString()
                    if (arch == null) {
                        throw NullPointerException("Null arch")
                    }
                }
                "libraryName" -> {
                    libraryName = reader.nextString()
                    if (libraryName == null) {
                        throw NullPointerException("Null libraryName")
                    }
                }
                "buildId" -> {
                    buildId = reader.nextString()
                    if (buildId == null) {
                        throw NullPointerException("Null buildId")
                    }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Every missing field is collected before failing, so a missing arch and buildId yield
        // "Missing required properties: arch buildId".
        var str = ""
        if (arch == null) {
            str += " arch"
        }
        if (libraryName == null) {
            str += " libraryName"
        }
        if (buildId == null) {
            str += " buildId"
        }
        if (str.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$str")
        }
        // This is reached only when all three values have been read.
        com.google.firebase.crashlytics.internal.model.d(arch, libraryName, buildId)
    }

    /**
     * Provider callbacks are accepted and ignored.
     */
    override fun c(provider: com.google.firebase.inject.b<Any?>) {}

    override fun getInterpolation(value: Float): Float = transitionInterpolator.getInterpolation(value)

    override fun apply(input: Any?): Any? = applyFunction.apply(input)

    override fun onComplete(task: Task<Any?>) {
        coil.network.LogNotifyHelper.debug("GoogleApiService-addOnCompleteListener")
    }

    override fun h(container: r): Any? = when (kind) {
        0 -> UiExecutor.INSTANCE
        1 -> FirebaseMessagingRegistrar.a(container)
        else -> {
            // This fetches the set the container returns for the platform-info type d, to combine
            // with the shared instance below.
            val set = container.h(com.google.firebase.platforminfo.d::class.java)
            var instance = com.google.firebase.platforminfo.c.b
            if (instance == null) {
                synchronized(com.google.firebase.platforminfo.c::class.java) {
                    // The field is read again inside the lock, so a thread that waited on the lock
                    // reuses an instance another thread has just stored instead of creating a
                    // second one.
                    instance = com.google.firebase.platforminfo.c.b
                    if (instance == null) {
                        instance = com.google.firebase.platforminfo.c()
                        com.google.firebase.platforminfo.c.b = instance
                    }
                }
            }
            // Both paths above leave instance non-null before this line.
            com.google.firebase.platforminfo.b(set, instance!!)
        }
    }
}
