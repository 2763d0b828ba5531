package com.easy.money.app.utils

import java.util.regex.Pattern

/**
 * Input rules of the sign-in form.
 */
object PatternUtils {
    /**
     * An account: an email address, a phone number (6 to 15 digits, an optional leading +) or a
     * user name (a letter, then 3 to 29 letters, digits, '.', '_' or '-').
     */
    @JvmField
    val ACCOUNT_PATTERN: Pattern = Pattern.compile(
        "^(?:[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}|\\+?[0-9]{6,15}|[A-Za-z][A-Za-z0-9._-]{3,29})$"
    )
}
