/*
 * Handles Adjust attribution changes. It logs each attribution field, copies the fields into a
 * JSON object passed to saveAdjustCallbackInfo, and reads a "uid" from the Base64 click label into
 * ADJUST_MASTER_ID. It also records the organic-install flag and the media source, then starts one
 * background bindMediaSource call. Each stage has its own try/catch, so a failure in one stage
 * does not stop the later ones. The click label is expected in the format
 * AdjustHelper.buildShareLink produces: URL-safe Base64 of a JSON object.
 */
package com.easy.money.ac.tripartite.adjust.event

import android.text.TextUtils
import android.util.Base64

import coil.bitmap.AdjustBindingJobHolder
import coil.network.LogNotifyHelper

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * As a Kotlin object there is one shared listener instance; it keeps no fields of its own, and its
 * only shared state is AdjustBindingJobHolder.job plus whatever the store calls write.
 */
object AdjustAttributionListener: OnAttributionChangedListener {
    override fun onAttributionChanged(attribution: AdjustAttribution) {
         // A throw in here, such as a label that will not decode, only skips the remaining log
         // lines in this block; the saving steps below still run.
         try {
                    LogNotifyHelper.info("AdjustManager-onAttributionChanged-trackerToken:" + attribution.trackerToken)
                    LogNotifyHelper.info("AdjustManager-onAttributionChanged-trackerName:" + attribution.trackerName)
                    LogNotifyHelper.info("AdjustManager-onAttributionChanged-network:" + attribution.network)
                    LogNotifyHelper.info("AdjustManager-onAttributionChanged-campaign:" + attribution.campaign)
                    LogNotifyHelper.info("AdjustManager-onAttributionChanged-adgroup:" + attribution.adgroup)
                    LogNotifyHelper.info("AdjustManager-onAttributionChanged-creative:" + attribution.creative)
                    LogNotifyHelper.info("AdjustManager-onAttributionChanged-clickLabel:" + attribution.clickLabel)
                    LogNotifyHelper.info("AdjustManager-onAttributionChanged-adid:" + attribution.adid)
                    LogNotifyHelper.info("AdjustManager-onAttributionChanged-costType:" + attribution.costType)
                    LogNotifyHelper.info("AdjustManager-onAttributionChanged-costAmount:" + attribution.costAmount)
                    LogNotifyHelper.info("AdjustManager-onAttributionChanged-costCurrency:" + attribution.costCurrency)
                    LogNotifyHelper.info("AdjustManager-onAttributionChanged-fbInstallReferrer:" + attribution.fbInstallReferrer)
                    if (!TextUtils.isEmpty(attribution.clickLabel)) {
                        // URL-safe Base64 without padding or line wraps
                        val bytes: ByteArray? = try {
                            Base64.decode(attribution.clickLabel, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            null
                        }
                        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                        val s =
                            String(bytes!!)
                        LogNotifyHelper.info("AdjustManager-onAttributionChanged-s:$s")
                    }
                    LogNotifyHelper.info("AdjustManager-onAttributionChanged-toString:" + attribution.toString())
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // The JSON is built outside the logging try, so it is produced even when logging
                // failed part way.
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("stringinfo", attribution.toString())
                    jsonObject.put("trackerToken", attribution.trackerToken)
                    jsonObject.put("trackerName", attribution.trackerName)
                    jsonObject.put("network", attribution.network)
                    jsonObject.put("campaign", attribution.campaign)
                    jsonObject.put("adgroup", attribution.adgroup)
                    jsonObject.put("creative", attribution.creative)
                    jsonObject.put("clickLabel", attribution.clickLabel)
                    jsonObject.put("adid", attribution.adid)
                    jsonObject.put("costType", attribution.costType)
                    // Concatenating with an empty string turns a null costAmount into the text
                    // "null", so the key stays present. Keys whose values are null are removed by
                    // JSONObject.put.
                    jsonObject.put("costAmount", "" + attribution.costAmount)
                    jsonObject.put("costCurrency", attribution.costCurrency)
                    jsonObject.put("fbInstallReferrer", attribution.fbInstallReferrer)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    LogNotifyHelper.info("AdjustManager-saveAdjustCallbackInfo-error:" + e.localizedMessage)
                }
                LogNotifyHelper.info("AdjustManager-saveAdjustCallbackInfo2:$jsonObject")
                // This runs even if a put threw, and then holds only the fields added before the
                // failure.
                saveAdjustCallbackInfo(jsonObject.toString())
                // 获取adjustMasterId
                try {
                    if (!TextUtils.isEmpty(attribution.clickLabel)) {
                        val s: ByteArray? = try {
                            Base64.decode(attribution.clickLabel, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            null
                        }
                        var str = String(s!!)
                        // The decoded label must be JSON text. If "uid" is missing, optString
                        // returns "" and nothing is stored; text that is not JSON throws and is
                        // caught below. Example: a label decoding to {"uid":"42","uname":"a"}
                        // stores "42".
                        val adjustMasterId = JSONObject(str).optString("uid","")
                        if (!TextUtils.isEmpty(adjustMasterId)) {
                            saveStringForStore("ADJUST_MASTER_ID", adjustMasterId)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                try {
                    if (!TextUtils.isEmpty(attribution.network)){
                        // True only when the network is "Organic". An empty
                        // network leaves the stored flag as it was.
                        saveBooleanForDataStore("Adjust_Organic_installation", "Organic".equals(attribution.network))
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                try {
                    // The network is written whatever its value, so a null or empty network
                    // overwrites the earlier media source.
                    saveStringForStore("ADJUST_MEDIA_SOURCE", attribution.network)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // A null network was dropped from the JSON by put, so the fallback applies.
                // Example: network null gives source "Organic".
                val source = jsonObject.optString("network", "Organic")
                val info = jsonObject.toString()
                // Only one binding request runs at a time
                val job = AdjustBindingJobHolder.job
                // A new binding starts only when there is no earlier job or it has finished.
                // Otherwise this attribution change starts no binding at all. GlobalScope ties the
                // coroutine to the process rather than to any component.
                if (!(job != null && job.isActive)) {
                    AdjustBindingJobHolder.job = GlobalScope.launch(CoroutineName("AfManager-bindMediaSource")){
                        bindMediaSource(source, info)
                    }
                }

    }
}
