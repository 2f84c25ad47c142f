// Stand-in for the GrowingIO SDK (analytics service, not served by any registry): marks methods
// that call VdsAgent.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Instrumented {
}
