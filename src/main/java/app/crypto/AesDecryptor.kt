/*
 * Turns a hex string into bytes, decrypts them with AES using the key given at construction, and
 * returns the result as a string. decrypt is the only public entry point.
 */
package app.crypto

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class AesDecryptor(
    private val keyValue: ByteArray,
) {
    private fun decryptBytes(encrypted: ByteArray): ByteArray {
        val secretKey = SecretKeySpec(keyValue, "AES")
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)

        return cipher.doFinal(encrypted)
    }

    /**
     * Reads two hex digits per byte, so "0aff" gives [10, -1]. An odd last character is dropped
     * because length / 2 rounds down.
     */
    private fun hexToBytes(hexString: String): ByteArray {
        val result = ByteArray(hexString.length / 2)

        for (i in result.indices) {
            result[i] = hexString
                .substring(i * 2, (i * 2) + 2)
                .toInt(16)
                .toByte()
        }

        return result
    }


    /**
     * Any exception, such as a non-hex character or a wrong key, is printed and turned into an
     * empty string.
     */
    fun decrypt(text: String): String {
        return try {
            String(decryptBytes(hexToBytes(text)))
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }
}
