/*
 * Reads the installed-app list from PackageManager, caches it through PackageUtilsBelow11, and
 * launches other apps or their store pages. upToDatePackageList starts at most one refresh while
 * an earlier one is active, tracking it in upToDateJob. The refresh builds a map from each package
 * to its installer and saves it only when the map is non-empty. The launch helpers catch
 * exceptions and report failure as false.
 */
package com.easy.money.ac.utils.packageManager

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.easy.money.ac.managers.AppManager
import com.easy.money.base.expand.show
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object PackageNameUtils {

    // True when the device runs on and the app targets API 30 or higher
    val targetsApi30OrAbove: Boolean =
        if (Build.VERSION.SDK_INT >= 30) {
            // Evaluated once, when the object is first loaded, so AppManager must already hold a
            // context at that point.
            AppManager.getContext().applicationInfo.targetSdkVersion >= 30
        } else {
            false
        }

    /**
     * Scans the full installed-application list for an exact name match. A PackageManager error
     * gives false.
     */
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        try {
            val packageManager = context.packageManager
            val applicationInfoList =
                packageManager.getInstalledApplications(0)
            for (app in applicationInfoList) {
                if (TextUtils.equals(packageName, app.packageName)) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    fun clearCachePackageNames(context: Context) {
        // Runs without waiting on GlobalScope, so the caller is not told when the clear finishes
        // or whether it fails.
        GlobalScope.launch(CoroutineName("PackageUtilsBelow11-clearCachePackageNames")) {
            PackageUtilsBelow11.clearCachePackageNames(context)
        }
    }

    /**
     * Holds the most recent refresh, so a new call returns early while that job is still active
     * and starts a fresh one once it has completed.
     */
    var upToDateJob: kotlinx.coroutines.Job? = null

    @JvmStatic
    fun upToDatePackageList(context: Context) {
        upToDateJob?.let {
            if (it.isActive) {
                return
            }
        }
        upToDateJob = GlobalScope.launch(CoroutineName("PackageNameUtils-upToDatePackageList")) {
            try {
                queryPackageList(context)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

     /**
      * Maps each package name to its installer name, using an empty string when the installer is
      * unknown or its lookup throws. If listing the packages fails, it returns null and saves
      * nothing.
      */
     suspend fun queryPackageList(context: Context):Map<String,String>? {
        val packageManager: PackageManager = context.packageManager
        val packages = try {
            val packageNameMap = mutableMapOf<String, String>()
            val applicationInfoList = packageManager.getInstalledApplications(0)
            applicationInfoList.forEach {
                var installPackageName: String = try {
                    packageManager.getInstallerPackageName(it.packageName) ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                packageNameMap[it.packageName] = installPackageName
            }
            packageNameMap
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
        // A null or empty result leaves the previously saved list untouched.
        if (packages?.isNotEmpty() == true) {
            PackageUtilsBelow11.savePackageList(context, packages)
        }
        return packages
    }

    /**
     * An empty or null name returns false without any lookup. Any exception from the lookup or
     * from the start is caught and also gives false.
     */
    fun openPackage(context: Context, packageName: String?): Boolean {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                val launchIntent =
                    context.packageManager.getLaunchIntentForPackage(packageName!!)
                launchIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(launchIntent)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun launchApp(context: Context, packageName: String?): Boolean {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                val launchIntent =
                    context.packageManager.getLaunchIntentForPackage(packageName!!)
                // Unlike openPackage, a missing launch intent throws here. The catch then shows
                // the not-installed message.
                launchIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(launchIntent)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            show("you have not installed this software")
        }
        return false
    }

    suspend fun startActivityForPackName(
        context: Context,
        packName: String?,
        appId: String?
    ): Boolean {
        // Without an appId, the store page is skipped and the app is opened directly.
        if (TextUtils.isEmpty(appId)) {
            return openPackage(context, packName ?: "")
        }
        try {
            val viewIntent: Intent
            // Opens the market details page for appId. When packName is given, the intent is
            // pinned to that package. If starting it throws, the code falls back to launching
            // packName itself.
            viewIntent = Intent(
                "android.intent.action.VIEW",
                Uri.parse("market://details?id=" + appId)
            )
            if (!TextUtils.isEmpty(packName)) {
                viewIntent.setPackage(packName)
            }
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Started from AppManager's context rather than the passed one, with NEW_TASK set
            // first.
            AppManager.getContext().startActivity(viewIntent)
            return true
        } catch (e: Exception) {
            return openPackage(context, packName ?: "")
        }
    }
}
