/*
 * Gathers device signals, either into a JSONObject the caller passes in or as boolean checks. The
 * signals are DRM device-id encodings, three user-agent variants, a file-permission probe through
 * a shell listing, and a network-interface name check. Each method catches its own failures, so a
 * signal that can't be read leaves its key absent or gives false instead of throwing. The methods
 * here never read cachedValue or the UUID fields.
 */
package com.easy.money.ac.utils.devices

import android.content.Context
import android.media.MediaDrm
import android.util.Base64
import android.util.Log
import android.webkit.WebSettings
import kotlin.jvm.internal.DpDigestHelper
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.NetworkInterface
import java.nio.charset.Charset
import java.util.Collections
import java.util.UUID

object DeviceInfoUtils {
    var cachedValue: String? = null

    val uuidPrimary = UUID(-1301668207276963122L, -6645017420763422227L)
    val uuidSecondary = UUID(-2129748144642739255L, 8654423357094679310L)
    val uuidTertiary = UUID(-7348484286925749626L, -6083546864340672619L)
    val uuidQuaternary = UUID(1186680826959645954L, -5988876978535335093L)

    /**
     * Writes two keys named from str. Any exception is printed and swallowed, including MediaDrm
     * failing to construct for an unsupported uuid, so json keeps whatever was already put.
     */
    fun putDrmDeviceId(json: JSONObject, uuid: UUID, str: String) {
        try {
            // str + "S256" gets DpDigestHelper.sha256Base64Url(bytes) and str gets NO_WRAP Base64
            // (flag 2). A failure on the second read leaves only the first key set.
            val drm = MediaDrm(uuid)
            try {
                val encodedDeviceId = DpDigestHelper.sha256Base64Url(drm.getPropertyByteArray("deviceUniqueId"))
                json.put(str + "S256", encodedDeviceId)
                json.put(str, Base64.encodeToString(drm.getPropertyByteArray("deviceUniqueId"), 2))
            } finally {
                // Sits in finally so the MediaDrm is released even when a property read or put
                // throws.
                drm.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * sys_ua and web_ua are put in separate try blocks, so one failing source doesn't stop the
     * other; des_ua is then written as an escaped copy.
     */
    fun putUserAgents(context: Context?, json: JSONObject) {
        try {
            json.put("sys_ua", System.getProperty("http.agent"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            json.put("web_ua", WebSettings.getDefaultUserAgent(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var str: String?
        str = try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Throwable) {
            System.getProperty("http.agent")
        }
        val stringBuffer = StringBuilder()
        if (str != null) {
            val length = str.length
            for (i in 0 until length) {
                val charAt = str[i]
                if (charAt.code > 31 && charAt.code < 127) {
                    stringBuffer.append(charAt)
                } else {
                    stringBuffer.append(String.format("\\u%04x", charAt.code))
                }
            }
        }
        try {
            json.put("des_ua", stringBuffer.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Checks the fourth character of `ls -l` output for the owner's setuid or execute flag. */
    fun hasSetuidOrExecutable(path: String): Boolean {
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec("ls -l $path")
            val reader = BufferedReader(InputStreamReader(process.inputStream, Charset.forName("UTF-8")))
            // Only the first output line is read. For a single file that line is its entry, so
            // '-rwsr-xr-x' has 's' at index 3 and gives true.
            val readLine = reader.readLine()
            // Output shorter than four characters or no output gives false, and so does any
            // exception.
            if (readLine != null && readLine.length >= 4) {
                val charAt = readLine[3]
                reader.close()
                return charAt == 's' || charAt == 'x'
            }
            reader.close()
            return false
        } catch (e: Exception) {
            return false
        } finally {
            if (process != null) {
                try {
                    // exitValue throws while the process still runs; the process is destroyed
                    // either way.
                    process.exitValue()
                    process.destroy()
                } catch (e: Exception) {
                    try {
                        process.destroy()
                    } catch (e2: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Returns true at the first interface whose name contains tun0 or ppp0. This is a substring
     * match, so a name such as 'xtun0' also counts. A failing enumeration is printed and gives
     * false.
     */
    fun isDeviceInVpn():Boolean {
        try {
            val niList = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (ni in niList) {
                if (ni.name.contains("tun0") || ni.name.contains("ppp0")) {
                    Log.i("TAG", "isDeviceInVPN  current device is in VPN.")
                    return true
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }
}
