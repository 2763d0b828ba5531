/*
 * FileFilter that records each visited file's name and rejects them all, so listFiles returns an
 * empty array.
 */
package com.easy.money.ac.managers

import java.io.File
import java.io.FileFilter

class FileNameCollector(val names: MutableList<String>) : FileFilter {
    override fun accept(file: File): Boolean {
        names.add(file.name)
        return false
    }

}
