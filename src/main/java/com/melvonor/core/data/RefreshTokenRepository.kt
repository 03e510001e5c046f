/*
 * Declares a serializable source that supplies the current login TokenObject.
 */
package com.melvonor.core.data

import java.io.Serializable

interface RefreshTokenRepository : Serializable {

    fun getTokenLogin(): TokenObject
}
