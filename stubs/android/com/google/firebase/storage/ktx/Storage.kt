// Stand-in for firebase-storage-ktx (see com.google.firebase.storage.FirebaseStorage): the
// `Firebase.storage` accessor CloudStorageInteractor reads.
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
