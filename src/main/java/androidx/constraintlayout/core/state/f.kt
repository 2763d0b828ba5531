/*
 * Several unrelated callback interfaces are gathered in one class, and its constructor argument
 * kind picks what apply and d do. getInterpolation, a, onCanceled and b behave the same for every
 * kind. apply goes through the applyFunction lambda, which casts its input to the type the chosen
 * kind expects, so a caller must pair each kind with a matching argument or get a
 * ClassCastException. d does work only when its argument is true.
 */
package androidx.constraintlayout.core.state

import android.database.Cursor
import android.util.JsonReader
import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.easy.money.ac.receiver.BatteryMonitor
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.a0
import com.facebook.internal.FeatureManager
import com.facebook.internal.c0
import com.facebook.l
import com.google.android.datatransport.runtime.scheduling.persistence.p
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.gms.tasks.OnCanceledListener
import java.io.IOException
import org.json.JSONException

// kind selects which of the merged callbacks this instance performs.
class f(@JvmField val kind: Int) : Function<Any?, Any?>,
    Interpolator, BatteryMonitor.BatteryListener,
    com.google.firebase.crashlytics.internal.model.serialization.a.a<Any?>,
    OnCanceledListener, FeatureManager.a, com.google.android.datatransport.g,
    p.a<Any?, Any?> {

    private val transitionInterpolator = Interpolator {
        Transition.g(it)
    }

    /**
     * The lambda checks kind on every apply call. Kinds 1, 2 and 3 read a value from a database or
     * statement, kind 11 always throws, and every other kind treats its input as a cursor.
     */
    private val applyFunction = Function<Any?, Any?> {
        when (kind) {
            1 -> (it as SupportSQLiteDatabase).version
            2 -> (it as SupportSQLiteDatabase).inTransaction()
            3 -> (it as SupportSQLiteStatement).simpleQueryForString()
            11 -> {
                val logger = p.f
                // The input must be a Throwable, which becomes the cause of the lock-timeout
                // exception.
                throw SynchronizationException("Timed out while trying to acquire the lock.", it as Throwable)
            }
            else -> {
                it as Cursor
                val logger = p.f
                // Concatenates the blobs of the first column of every row.
                val arrayList = java.util.ArrayList<ByteArray>()
                // The lengths are summed first so the result array is allocated once at its final
                // size, and an empty cursor yields a zero-length array.
                var totalLength = 0
                while (it.moveToNext()) {
                    val currentRow: ByteArray = it.getBlob(0)
                    arrayList.add(currentRow)
                    totalLength += currentRow.size
                }
                val allBytes = ByteArray(totalLength)
                var pos = 0
                // For example, rows holding 3 and 5 bytes give an 8-byte array, with the first
                // copied at offset 0 and the second at offset 3.
                for (i in 0 until arrayList.size) {
                    val currentBytes = arrayList[i]
                    System.arraycopy(currentBytes, 0, allBytes, pos, currentBytes.size)
                    pos += currentBytes.size
                }
                allBytes
            }
        }
    }

    override fun d(enabled: Boolean) {
        when (kind) {
            6 -> {
                // Kind 6 acts only when enabled is true and a0.b() also returns true; it then
                // passes a separate callback to FeatureManager.a for each of the crash, error and
                // ANR report features.
                if (enabled && a0.b()) {
                    FeatureManager.a(androidx.constraintlayout.core.state.c(5), FeatureManager.Feature.CrashReport)
                    FeatureManager.a(androidx.constraintlayout.core.state.d(3), FeatureManager.Feature.ErrorReport)
                    FeatureManager.a(androidx.constraintlayout.core.state.e(6), FeatureManager.Feature.AnrReport)
                }
            }
            else -> {
                if (enabled) {
                    val tag = com.facebook.appevents.cloudbridge.b.b
                    try {
                        // The GET request's path is the cloudbridge settings endpoint followed by
                        // the text from l.b(), and the callback from cloudbridge.a is attached.
                        val request = GraphRequest(
                            null,
                            "/cloudbridge_settings" + l.b(),
                            null,
                            HttpMethod.GET,
                            com.facebook.appevents.cloudbridge.a(),
                        )
                        // The request is logged under the app-events behaviour before d() is
                        // called on it.
                        c0.a.b(
                            LoggingBehavior.APP_EVENTS,
                            tag,
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            request,
                        )
                        request.d()
                    } catch (e: JSONException) {
                        c0.a.b(
                            LoggingBehavior.APP_EVENTS,
                            tag,
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            coil.memory.c.B(e),
                        )
                    }
                }
            }
        }
    }

    override fun a(exception: Exception?) {
        // ignore
    }

    /**
     * This only writes a debug log line.
     */
    override fun onCanceled() {
        coil.network.LogNotifyHelper.debug("GoogleApiService-addOnCanceledListener")
    }

    @Throws(IOException::class)
    override fun b(reader: JsonReader): Any? = com.google.firebase.crashlytics.internal.model.serialization.a.b(reader)

    override fun getInterpolation(value: Float): Float = transitionInterpolator.getInterpolation(value)

    override fun apply(input: Any?): Any? = applyFunction.apply(input)
}
