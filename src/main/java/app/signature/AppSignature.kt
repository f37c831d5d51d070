/*
 * Builds a colon-separated list of Base64-encoded SHA-1 digests of the app's signing certificates.
 * It returns an empty string if the package or the algorithm is not found.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignature {

    @JvmStatic
    fun getSignatureHash(ctx: Context): String {
        try {
            val pInfo: PackageInfo = ctx.packageManager
                .getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
            val signatures: Array<Signature> = pInfo.signatures!!
            val sb = StringBuilder()
            val md = MessageDigest.getInstance("SHA1")
            for (signature in signatures) {
                // Calling digest() resets md, so each signature is hashed on its own rather than
                // together with the previous ones.
                md.update(signature.toByteArray())

                sb.append(Base64.encodeToString(md.digest(), Base64.DEFAULT)).append(":")
            }
            // Drops the trailing colon; with no signatures the result stays empty.
            if (sb.isNotEmpty()) {
                sb.setLength(sb.length - 1)
            }
            return sb.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
        return ""
    }
}
