/*
 * Declares a contract: build a sign-in Intent from a context and server client id, forward
 * activity results back, and observe GoogleResult values.
 */
package auth

import android.content.Context
import android.content.Intent
import io.reactivex.Observable

interface GoogleSignInProvider {
    fun observeSignInResult(): Observable<GoogleResult>
    fun getSignInIntent(context: Context, serverClientId: String): Intent
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
