package com.easy.money.ac.managers

import android.content.Context
import android.os.Environment
import com.easy.money.base.datastore.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The said id: the device's identifier kept in a file on shared storage, so it outlives a
 * reinstall; sign-in sends it as sdaid. Nothing is read or written without storage permission
 * ("CACHE_TAG_NO_PERMISSIONS" "0").
 */
object SaidFileManager {
    private fun file(): File =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), ".easymoney/said")

    /** The id in the file; when there is none yet, [savedId] is written there and returned. */
    suspend fun login(context: Context, savedId: String?): String? = withContext(Dispatchers.IO) {
        try {
            val f = file()
            val kept = if (f.isFile) f.readText().trim() else ""
            if (kept.isNotEmpty()) return@withContext kept
            if (!savedId.isNullOrEmpty()) {
                f.parentFile?.mkdirs()
                f.writeText(savedId)
            }
            savedId
        } catch (e: Exception) {
            e.printStackTrace()
            savedId
        }
    }

    /** After a sign-in: makes sure the file holds the saved id. */
    fun refresh() {
        GlobalScope.launch(Dispatchers.IO) {
            if (getString("CACHE_TAG_NO_PERMISSIONS") == "0") return@launch
            val saved = SpManager.readSaidId()
            if (!saved.isNullOrEmpty() && saved != "0") login(AppManager.getAppContext(), saved)
        }
    }
}
