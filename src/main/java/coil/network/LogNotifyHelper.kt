package coil.network

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.receiver.CompatUtils
import com.easy.money.ac.receiver.ConnectionListener

/**
 * The app's log and notification helper (R8 moved it into this package). As a ConnectionListener it
 * logs the screen changes ScreenStateMonitor reports.
 */
class LogNotifyHelper : ConnectionListener {
    override fun onNetworkChanged() = info("screen on")

    override fun onConnected() = info("screen off")

    override fun onDisconnected() = info("user present")

    companion object {
        private const val TAG = "12345"

        @JvmStatic
        fun debug(msg: String?) {
            Log.d(TAG, msg.toString())
        }

        @JvmStatic
        fun info(msg: String?) {
            Log.i(TAG, msg.toString())
        }

        @JvmStatic
        fun error(msg: String?) {
            Log.e(TAG, msg.toString())
        }

        /** The notification the foreground service runs under. */
        @JvmStatic
        fun foregroundNotification(context: Context): Notification {
            val manager = context.getSystemService(NotificationManager::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(CompatUtils.createFrontServiceChannel())
            }
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            return NotificationCompat.Builder(context, "cp_app_channel_id_front_service")
                .setSmallIcon(context.applicationInfo.icon)
                .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
                .setContentIntent(launch?.let { pending(context, it) })
                .setOngoing(true)
                .build()
        }

        /** Shows [text] in a notification that opens [intent]. */
        @JvmStatic
        fun showNotification(intent: Intent, text: String?) {
            val context = AppManager.getAppContext()
            val manager = context.getSystemService(NotificationManager::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(CompatUtils.createCustomViewChannel())
            }
            val notification = NotificationCompat.Builder(context, "cp_channel_id_customview_app")
                .setSmallIcon(context.applicationInfo.icon)
                .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
                .setContentText(text)
                .setContentIntent(pending(context, intent))
                .setAutoCancel(true)
                .build()
            manager.notify(1001, notification)
        }

        /** Starts [intent] again as a new task. */
        @JvmStatic
        fun startAsNewTask(intent: Intent) {
            AppManager.getAppContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /** Sign-in without a said id (no storage permission or none saved). */
        @JvmStatic
        fun loginWithoutSaid(vm: com.easy.money.ac.vm.AcLoginVm, loginID: String, ltype: String, email: String, pass: String, newAppCoverageState: Int) =
            vm.loginServiceForGoogle(loginID, ltype, null, email, pass, newAppCoverageState)

        private fun pending(context: Context, intent: Intent): PendingIntent =
            PendingIntent.getActivity(
                context, 0, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
    }
}
