/*
 * Returns the decrypted name for an EncryptedTarget, and otherwise the simple class name.
 */
package com.bravebex.evry.extensions

import app.crypto.Decryptor
import targets.EncryptedTarget

fun Decryptor.getTargetName(target: Any) =
    if (target is EncryptedTarget) decrypt(target.encryptedName)
    else target::class.java.simpleName
