/*
 * Builds the device description as a JSON object and keeps two running measures: received-bytes
 * speed and foreground time. The single lazy instance registers itself, softly referenced, with
 * AppFrontAndBackManager, whose onSuccess and onFailure calls open and close foreground periods.
 * The suspending toJson loads or stores the first launch time before calling the plain toJson, so
 * flt and getTimeMillis stay 0 until it has run once.
 */
package com.easy.money.ac.utils.devices

import android.content.Context
import android.net.TrafficStats
import android.os.Build
import android.os.SystemClock
import com.easy.money.ac.managers.AppFrontAndBackManager
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.UpdateCallback
import com.easy.money.ac.utils.devices.provider.DeviceDataProvider
import org.json.JSONObject
import java.lang.ref.SoftReference
import java.util.Locale

/**
 * The device's description for H5 pages (loadHelloData) and the debug panel: model and system,
 * screen ratio, first launch time, VPN and root signs, user agents and DRM ids, plus network speed
 * and time in the foreground.
 */
class DeviceManager private constructor() : DeviceDataProvider, UpdateCallback {

    companion object {
        /**
         * Cache key under which the first launch time persists across processes.
         */
        private const val KEY_FLT = "device_first_launch_time"

        @JvmStatic
        val context: Context
            get() = AppManager.getAppContext()

        /**
         * Created on the first getInstance call, when its init also registers the listener.
         */
        @get:JvmName("lazyInstance")
        private val instance: DeviceManager by lazy { DeviceManager() }

        @JvmStatic
        fun getInstance(): DeviceManager = instance
    }

    /**
     * Reads Build and the default locale at each call, so a changed locale shows up;
     * setDeviceInfoProvider replaces it.
     */
    private var deviceInfoProvider: () -> DeviceInfo = {
        DeviceInfo().apply {
            brand = Build.BRAND
            model = Build.MODEL
            version = Build.VERSION.RELEASE
            region = Locale.getDefault().country
        }
    }
    /**
     * Its pairs are put last in toJson, so a same-named key replaces the built-in field.
     */
    private var extrasProvider: () -> Map<String, String> = { emptyMap() }
    private var firstLaunchTime = 0L
    /**
     * -1 means there is no previous sample, so getNetSpeed returns 0 and only records one; refresh
     * sets it back to -1.
     */
    private var lastRxBytes = -1L
    private var lastRxTime = 0L
    /**
     * Start of the open foreground period, or 0 when none is open; it starts at creation, so the
     * instance counts as in front from then on.
     */
    private var frontSince = SystemClock.elapsedRealtime()
    private var frontTotal = 0L

    init {
        AppFrontAndBackManager.listeners.add(SoftReference(this))
    }

    override fun onSuccess() {
        frontSince = SystemClock.elapsedRealtime()
    }

    override fun onFailure() {
        // Adds the open period: one opened at 10 000 ms and closed at 25 000 ms adds 15 000; with
        // frontSince at 0, a repeated call adds nothing.
        if (frontSince > 0) frontTotal += SystemClock.elapsedRealtime() - frontSince
        frontSince = 0
    }

    override fun getDeviceInfo(): () -> DeviceInfo = deviceInfoProvider

    override fun setDeviceInfoProvider(deviceInfoProvider: () -> DeviceInfo) {
        this.deviceInfoProvider = deviceInfoProvider
    }

    override fun setExtrasProvider(extrasProvider: () -> Map<String, String>) {
        this.extrasProvider = extrasProvider
    }

    /** Screen height over width. */
    override fun getRatio(): Double = context.resources.displayMetrics.let { it.heightPixels.toDouble() / it.widthPixels.coerceAtLeast(1) }

    /** When the app first ran on this device (0 until loaded). */
    override fun getTimeMillis(): Long = firstLaunchTime

    override fun refresh() {
        lastRxBytes = -1
    }

    /** Received kilobytes per second since the previous call (0 on the first). */
    fun getNetSpeed(): Long {
        val now = SystemClock.elapsedRealtime()
        val rx = TrafficStats.getTotalRxBytes().coerceAtLeast(0)
        // Bytes per ms times 1000, then divided down to KB: 1 024 000 more bytes over 2 000 ms
        // gives 500; the now <= lastRxTime test keeps the divisor above 0.
        val speed = if (lastRxBytes < 0 || now <= lastRxTime) 0 else (rx - lastRxBytes) * 1000 / (now - lastRxTime) / 1024
        lastRxBytes = rx
        lastRxTime = now
        return speed
    }

    /** Seconds the app has spent in the foreground in this process. */
    fun getForegroundTime(): Long =
        (frontTotal + if (frontSince > 0) SystemClock.elapsedRealtime() - frontSince else 0) / 1000

    override fun toJson(): JSONObject {
        val info = deviceInfoProvider()
        val json = JSONObject()
        json.put("brand", info.brand)
        json.put("model", info.model)
        json.put("version", info.version)
        json.put("region", QueryUtils.region(info))
        json.put("status", info.status)
        json.put("sdk", Build.VERSION.SDK_INT)
        json.put("ratio", getRatio())
        json.put("flt", firstLaunchTime)
        json.put("vpn", DeviceInfoUtils.isDeviceInVpn())
        // True when either su path passes the check.
        json.put("root", DeviceInfoUtils.hasSetuidOrExecutable("/system/bin/su") || DeviceInfoUtils.hasSetuidOrExecutable("/system/xbin/su"))
        extrasProvider().forEach { (k, v) -> json.put(k, v) }
        return json
    }

    /** toJson with the first launch time (stored on first use), the user agents and the DRM ids. */
    suspend fun toJson(context: Context): JSONObject {
        // Loaded only once: a stored value of 0 or less counts as never saved, so the current time
        // is saved and used from then on.
        if (firstLaunchTime <= 0) {
            firstLaunchTime = CacheUtils.loadFLT(KEY_FLT)
            if (firstLaunchTime <= 0) {
                firstLaunchTime = System.currentTimeMillis()
                CacheUtils.saveFLT(KEY_FLT, firstLaunchTime)
            }
        }
        val json = toJson()
        DeviceInfoUtils.putUserAgents(context, json)
        // Each DRM id goes under its own key.
        DeviceInfoUtils.putDrmDeviceId(json, DeviceInfoUtils.uuidPrimary, "drm_widevine")
        DeviceInfoUtils.putDrmDeviceId(json, DeviceInfoUtils.uuidSecondary, "drm_clearkey")
        DeviceInfoUtils.putDrmDeviceId(json, DeviceInfoUtils.uuidTertiary, "drm_playready")
        DeviceInfoUtils.putDrmDeviceId(json, DeviceInfoUtils.uuidQuaternary, "drm_common")
        return json
    }
}
