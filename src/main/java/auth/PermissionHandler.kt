/*
 * Declares a contract: request a list of permissions for a fragment as a Single of String, with
 * activity results forwarded back in.
 */
package auth

import android.content.Intent
import androidx.fragment.app.Fragment
import io.reactivex.Single

interface PermissionHandler {
    fun requestPermissions(fragment: Fragment, permissions: MutableList<String>): Single<String>
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
