package com.melvonor.core.statistics

/**
 * Defaults are empty strings and false, and the private id falls back to the public one;
 * implementers override only what they need.
 */
interface StatHelperConfig {

    val privateCountlyAppId get() = publicCountlyAppId
    val publicCountlyAppId get() = ""
    val loggingEnabled get() = false
}
