package com.calrenor.norsatia;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Runs tests on the app as Robolectric creates it from the manifest. Fresco's native loader has
 * no libraries on the JVM, so it is put in test mode before the application starts.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.getRobolectricClassLoader().loadClass("com.facebook.soloader.SoLoader").getMethod("setInTestMode").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
