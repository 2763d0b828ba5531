/*
 * Overwrites the value kept by SpManager with an empty string; suspends while saving.
 */
package com.easy.money.ac.activity

import com.easy.money.ac.managers.SpManager

suspend fun clearSpValue() {
    SpManager.saveValue("")
}
