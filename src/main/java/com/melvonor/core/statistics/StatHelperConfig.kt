package com.melvonor.core.statistics

/**
 * All defaults are empty strings and false; implementers override only what they need.
 */
interface StatHelperConfig {

    val privateCountlyAppId get() = ""
    val publicCountlyAppId get() = ""
    val loggingEnabled get() = false
}
