/*
 * Exposes a minimal callback-manager interface whose factory wraps a fresh Facebook SDK
 * CallbackManagerImpl, forwarding each activity result and returning its boolean answer.
 */
package app.graph

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager {
            val impl = CallbackManagerImpl()
            return object : CallbackManager {
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
                    impl.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
