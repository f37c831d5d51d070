/*
 * Handles Google sign-in. getSignInIntent builds an intent that asks for the user's email and an
 * ID token for the given server client id. The caller launches that intent and forwards the
 * activity result to onActivityResult, which publishes a GoogleResult holding either the token or
 * an ApiException.
 */
package com.bravebex.authorization.providers

import android.content.Context
import android.content.Intent
import auth.GoogleSignInProvider as GoogleSignInManager
import auth.GoogleResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import io.reactivex.subjects.PublishSubject

class GoogleSignInProvider : BaseFirebaseAuthProvider(), GoogleSignInManager {

    /**
     * The subject does not replay, so callers must subscribe before the activity result arrives.
     */
    private val resultSubject = PublishSubject.create<GoogleResult>()

    override fun observeSignInResult() = resultSubject

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1043 is the request code of the Google sign-in activity
        if (requestCode == 1043 && data != null) {
            val signInResultFromIntent = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            // If no result can be read from the intent, nothing is emitted.
            signInResultFromIntent?.let {
                if (it.isSuccess) {
                    try {
                        val account = it.signInAccount
                        val idToken = account?.idToken
                        // A successful result that lacks an account or an ID token is reported as
                        // RESULT_INTERNAL_ERROR.
                        resultSubject.onNext(if (account != null && idToken != null)
                            GoogleResult(idToken, null) else
                            GoogleResult(null, ApiException(Status.RESULT_INTERNAL_ERROR)))
                    } catch (e: ApiException) {
                        resultSubject.onNext(GoogleResult(null, e))
                    }
                } else resultSubject.onNext(GoogleResult(null, ApiException(Status.RESULT_INTERNAL_ERROR)))
            }
        }
    }

    override fun getSignInIntent(context: Context, serverClientId: String): Intent {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(context, gso)
        return mGoogleSignInClient.signInIntent
    }

    companion object

}
