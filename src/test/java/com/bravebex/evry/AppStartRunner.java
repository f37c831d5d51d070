package com.bravebex.evry;

import java.lang.reflect.Field;

import javax.inject.Named;

import androidx.work.impl.WorkManagerImpl;
import com.squareup.picasso.Picasso;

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
 * Each test of a class creates the application anew in the same sandbox, so the Picasso singleton
 * that MainApp sets once per process is cleared after each test, and so is WorkManager, which the
 * manifest's BravebexWorkManagerProvider initializes once per process with that application.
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

        @Override
        public void resetState() {
            super.resetState();
            try {
                Field singleton = Picasso.class.getDeclaredField("singleton");
                singleton.setAccessible(true);
                singleton.set(null, null);
                for (String instance : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
                    Field workManager = WorkManagerImpl.class.getDeclaredField(instance);
                    workManager.setAccessible(true);
                    workManager.set(null, null);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
