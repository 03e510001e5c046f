/*
 * Helper for paths that must never run: it throws NeverReachableError and never returns.
 */
package com.melvonor.core.utils.exception

fun NOOP(reason: String): Nothing = throw NeverReachableError("This operation must not be reachable: $reason")
