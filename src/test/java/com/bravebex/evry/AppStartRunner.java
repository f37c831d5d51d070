package com.bravebex.evry;

import javax.inject.Named;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric's runner, but the content providers the manifest names are created before the
 * application's onCreate, as on a device. The start needs it: FirebaseInitProvider initializes the
 * default FirebaseApp that MainApp's injector reads before MainAppPresenter.initialize() runs.
 */
public class AppStartRunner extends RobolectricTestRunner {

    public AppStartRunner(Class<?> testClass) throws InitializationError {
        super(testClass, defaultInjector()
                .bind(AndroidSandbox.TestEnvironmentSpec.class,
                        new AndroidSandbox.TestEnvironmentSpec(ProvidersInstalled.class))
                .build());
    }

    public static class ProvidersInstalled extends AndroidTestEnvironment {
        public ProvidersInstalled(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] plugins) {
            super(runtimeSdk, compileSdk, shadowProviders, plugins);
            setInstallContentProviders(true);
        }
    }
}
