package com.bravebex.evry.di.modules

import auth.GoogleSignInProvider
import auth.PermissionHandler
import auth.PhoneAuthManager
import com.bravebex.authorization.providers.FacebookAuthProvider
import com.bravebex.authorization.providers.FirebaseAuthProvider
import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide
import javax.inject.Singleton

@Module
class AuthProvidersModule {

    /**
     * Fully qualified because the bound type, the imported auth.GoogleSignInProvider, shares the
     * implementation's simple name.
     */
    @Provide
    @Singleton
    fun provideSocialAuthProvider() : GoogleSignInProvider =
        com.bravebex.authorization.providers.GoogleSignInProvider()

    /**
     * Consumers request PermissionHandler and PhoneAuthManager; the Facebook and Firebase
     * implementations are bound behind those types.
     */
    @Provide
    @Singleton
    fun provideFacebookAuthProvider() : PermissionHandler =
        FacebookAuthProvider()

    @Provide
    @Singleton
    fun provideFirebaseAuthProvider() : PhoneAuthManager =
        FirebaseAuthProvider()
}
