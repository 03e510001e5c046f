/*
 * Adds OkHttp Credentials helpers for a bearer header value and a hex HMAC-SHA1 signature.
 */
package com.melvonor.core.extensions

import com.melvonor.core.utils.DateUtils
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Formatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Credentials

fun Credentials.bearer(rawToken: String) = "Bearer $rawToken"

fun Credentials.createHmac(
    password: String,
    url: String,
    id: String
): String {
    // The signed message is timestamp, URL and id concatenated, keyed by the password bytes, so
    // the result changes with the timestamp.
    val key = (DateUtils.getEscpTimestamp() + url + id).toByteArray()
    try {
        val secret = password.toByteArray()

        val signingKey = SecretKeySpec(secret, "HmacSHA1")
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(signingKey)

        val rawHmac = mac.doFinal(key)

        // Convert raw bytes to Hex
        val hexBytes = Formatter()

        for (b in rawHmac)
            // Each byte becomes two lowercase hex digits, e.g. -1 gives ff and 10 gives 0a, so the
            // 20-byte SHA-1 result yields 40 characters.
            hexBytes.format("%02x", b)

        return hexBytes.toString()
    } catch (exc: IllegalArgumentException) {
        exc.printStackTrace()
    } catch (exc: NoSuchAlgorithmException) {
        exc.printStackTrace()
    } catch (exc: InvalidKeyException) {
        exc.printStackTrace()
    }
    // Reached only when key setup or signing threw; callers get String.empty rather than an
    // exception.
    return String.empty
}
