package kotlinx.coroutines

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.receiver.CompatUtils

/**
 * The app's push notification helper (R8 moved it into this package): shows a push in the
 * notification bar. Tapping it opens the launcher screen with the push's data as extras, which
 * hands them to PushManager.handleIntent.
 */
class PushNotifier {
    fun show(map: Map<String, String?>, title: String?, content: String?, fromIntent: Boolean) {
        val context = AppManager.getAppContext()
        if (title.isNullOrEmpty() && content.isNullOrEmpty()) return
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // The launcher's component without its MAIN action: over a running app this starts a new
        // launcher screen on top (not the task's root), so the push is routed there.
        val intent = Intent().setComponent(launch.component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        map.forEach { (key, value) -> intent.putExtra(key, value) }
        val id = (System.currentTimeMillis() and 0x7fffffff).toInt()
        val manager = context.getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(CompatUtils.createCustomViewChannel())
        }
        val notification = NotificationCompat.Builder(context, "cp_channel_id_customview_app")
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(if (title.isNullOrEmpty()) context.applicationInfo.loadLabel(context.packageManager) else title)
            .setContentText(content)
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(
                    context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .build()
        manager.notify(id, notification)
    }
}
