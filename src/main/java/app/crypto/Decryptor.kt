/*
 * Declares one operation that maps an input string to its decrypted string.
 */
package app.crypto

interface Decryptor {
    fun decrypt(
        text: String,
    ): String
}
