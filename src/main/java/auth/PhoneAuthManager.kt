/*
 * Declares a phone-code contract: send a code to a number and verify an SMS code, each yielding an
 * AccessToken, plus an SMS code stream, token fetch, sent flag and reset.
 */
package auth

import android.app.Activity
import com.bravebex.authorization.common.data.AccessToken
import io.reactivex.Observable
import io.reactivex.Single

interface PhoneAuthManager {
    fun sendCode(activity: Activity, phoneNumber: String): Single<AccessToken>
    fun verifyCode(smsCode: String): Single<AccessToken>
    fun observeSmsCode(): Observable<String>
    fun getFirebaseToken(): Single<String>
    fun isCodeSent(): Boolean

    fun clear()
}
