/*
 * Returns the stored user's balance, or null when no user info is stored.
 */
package com.easy.money.ac.webview

import com.easy.money.ac.managers.SpManager

/**
 * 加载用户金币
 */
suspend fun loadUMMoney(): Long? {
    val monet = SpManager.getUserInfo()?.balance
    return monet
}
