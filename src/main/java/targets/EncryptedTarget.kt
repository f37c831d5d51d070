package targets

/**
 * A screen or view whose name for tracking is kept in its stored form; getTargetName reads it
 * through the Decryptor.
 */
interface EncryptedTarget {
    val encryptedName: String
}
