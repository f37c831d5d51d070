/*
 * Holds a Firebase Storage handle that is created on first access.
 */
package com.bravebex.evry.interactions.system

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage

class CloudStorageInteractor  {

    private val storage by lazy { Firebase.storage }

}
