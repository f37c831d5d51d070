/*
 * Turns a link into "generated:<id>" by normalizing it and hashing it to lowercase MD5 hex. A
 * hashCode-based id is used when no digest exists or hashing yields an empty string. The digest is
 * created once and then cached.
 */
package resourceid

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object ResourceIdGenerator {
  private var md5Digest: MessageDigest? = null

  private fun getMd5Digest(): MessageDigest? {
    if (md5Digest == null) {
      try {
        md5Digest = MessageDigest.getInstance("MD5")
      } catch (e: NoSuchAlgorithmException) {
        // ignore
      }
    }
    return md5Digest
  }

  private fun fallbackId(input: String): String {
    // A negative hash such as -42 becomes "noMd5_m42", so the id never holds a minus sign.
    return "noMd5_" + input.hashCode().toString().replace("-", "m")
  }

  private fun hexDigest(input: String, digest: MessageDigest): String {
    return try {
      val bytes = input.toByteArray()
      val messageDigest = digest.digest(bytes)
      val hexString = StringBuilder()
      for (aMessageDigest in messageDigest) {
        // 0x100 keeps a leading zero so that every byte yields two hex digits
        val h = Integer.toHexString(0xFF and aMessageDigest.toInt() or 0x100)
        // Characters 1..2 drop the forced leading '1', so byte 0x0A gives "10a" and yields "0a".
        hexString.append(h.substring(1, 3))
      }
      hexString.toString()
    } catch (ex: Exception) {
      ""
    }
  }

  fun generateResourceIdByLink(link: String): String {
    val normalizedLink =
        link
            .removePrefix("http://")
            .removePrefix("https://")
            .removePrefix("www.")
            .substringBefore('#')
            .removeSuffix("#")

    val digestHex = getMd5Digest()?.let { hexDigest(normalizedLink, it) }

    val resourceId =
        when {
          digestHex.isNullOrEmpty() -> fallbackId(normalizedLink)
          else -> digestHex
        }

    return "generated:$resourceId"
  }
}
