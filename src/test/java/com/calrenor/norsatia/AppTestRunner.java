package com.calrenor.norsatia;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Runs tests on the app as Robolectric creates it from the manifest. Before the application
 * starts, the API server stand-in is started and the app pointed at it (TestSupport), the
 * previous app's H5 server is stopped, and
 * Fresco's native loader, which has no libraries on the JVM, is put in test mode; once the
 * application has started, Fresco's image pipeline is set up without native code.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        loader.loadClass("com.calrenor.norsatia.TestSupport").getMethod("startServer").invoke(null);
        loader.loadClass("com.calrenor.norsatia.TestSupport").getMethod("stopH5Server").invoke(null);
        loader.loadClass("com.facebook.soloader.SoLoader").getMethod("setInTestMode").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        loader.loadClass("com.calrenor.norsatia.TestSupport").getMethod("hostFresco").invoke(null);
        // ButterKnife's click debounce re-enables itself from the main looper; a test that ends
        // before that runs would leave clicks off for the next one.
        Field enabled = loader.loadClass("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
