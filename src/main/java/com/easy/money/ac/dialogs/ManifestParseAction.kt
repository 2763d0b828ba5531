/*
 * Walks the parser events of the AndroidManifest.xml asset from the app context. It logs each
 * document start, tag start, tag end and text event through LogNotifyHelper until END_DOCUMENT,
 * then closes the parser. Any exception along the way is printed and a short error message is
 * shown.
 */
package com.easy.money.ac.dialogs

import android.content.res.AssetManager
import coil.network.LogNotifyHelper
import com.easy.money.ac.managers.AppManager
import com.easy.money.base.expand.show
import org.xmlpull.v1.XmlPullParser

internal object ManifestParseAction : () -> Unit {
    override fun invoke() {
        try {
            val myAsset: AssetManager = AppManager.getAppContext().getAssets()
            // openXmlResourceParser reads the compiled binary XML packaged in the APK, so the
            // events come from the built manifest rather than a source file.
            val parser = myAsset.openXmlResourceParser("AndroidManifest.xml")
            var eventType = parser.eventType
            var tagName: String
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_DOCUMENT -> {
                        LogNotifyHelper.debug("xml-开始解析")
                    }

                    XmlPullParser.START_TAG -> {
                        LogNotifyHelper.debug("xml-当前标签是:" + parser.name)
                        tagName = parser.name
                        if ("queries" == tagName) {
                            eventType = parser.next()
                            continue
                        }
                    }

                    XmlPullParser.END_TAG -> {
                        LogNotifyHelper.debug("xml-END_TAG:" + parser.name)
                    }

                    XmlPullParser.TEXT -> {
                        LogNotifyHelper.debug("xml-TEXT:" + parser.text)
                    }
                }
                // This advance drives the loop, and next() eventually returns END_DOCUMENT, which
                // ends it.
                eventType = parser.next()
            }
            LogNotifyHelper.debug("xml-解析完成:" + parser.name)
            parser.close()
        } catch (e: Exception) {
            e.printStackTrace()
            show("解析出错")
        }
    }
}
