/*
 * Supplies three authentication helpers to the injector as singletons, exposing each concrete
 * provider only through the type callers inject: GoogleSignInProvider, PermissionHandler or
 * PhoneAuthManager. The a method pairs each of those class objects with a factory built from this
 * module and the binder.
 */
package com.bravebex.evry.di.modules

import auth.GoogleSignInProvider
import auth.PermissionHandler
import auth.PhoneAuthManager
import com.bravebex.authorization.providers.FacebookAuthProvider
import com.bravebex.authorization.providers.FirebaseAuthProvider
import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide
import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2
import com.joom.lightsaber.internal.i_2
import javax.inject.Singleton

@Module
class AuthProvidersModule : a_2 {

    override fun a(binder: c_2) {
        binder.i(GoogleSignInProvider::class.java, i_2(SocialAuthProviderFactory(this, binder)))
        binder.i(PermissionHandler::class.java, i_2(FacebookAuthProviderFactory(this, binder)))
        binder.i(PhoneAuthManager::class.java, i_2(FirebaseAuthProviderFactory(this, binder)))
    }

    /**
     * Fully qualified because the imported auth.GoogleSignInProvider already owns the simple name;
     * the created class must be a subtype of it to compile.
     */
    @Provide
    @Singleton
    fun provideSocialAuthProvider() : GoogleSignInProvider =
        com.bravebex.authorization.providers.GoogleSignInProvider()

    @Provide
    @Singleton
    fun provideFacebookAuthProvider() : PermissionHandler =
        FacebookAuthProvider()

    @Provide
    @Singleton
    fun provideFirebaseAuthProvider() : PhoneAuthManager =
        FirebaseAuthProvider()
}
