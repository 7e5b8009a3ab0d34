/*
 * Carries a web view flag, three address strings and an option number.
 */
package com.seltavo.slot.online.model

data class Parameters(
    val IS_WEBVIEW: Boolean,
    val URL0: String,
    val URL1: String,
    val URL2: String,
    val APP_OPTION: Int
)
