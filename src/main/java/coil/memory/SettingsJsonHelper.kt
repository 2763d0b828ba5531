package coil.memory

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * The app's settings-page helper (R8 moved it into this package).
 */
object SettingsJsonHelper {
    /** Opens the system page where the user grants this app usage access. */
    @JvmStatic
    fun openUsageAccessSettings(context: Context) {
        try {
            context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** JSON text indented for the logs; other text comes back as it is. */
    @JvmStatic
    fun prettyJson(text: String?): String {
        val trimmed = text?.trim() ?: return ""
        return try {
            when {
                trimmed.startsWith("{") -> org.json.JSONObject(trimmed).toString(2)
                trimmed.startsWith("[") -> org.json.JSONArray(trimmed).toString(2)
                else -> text
            }
        } catch (e: Exception) {
            text
        }
    }
}
