package com.melvonor.core.utils.exception

/**
 * Error type that is thrown when operations that cannot be reached are invoked.
 *
 * @constructor Create empty Never reachable error
 */
internal class NeverReachableError(message: String = "This operation must not be reachable.") : Error(message)
