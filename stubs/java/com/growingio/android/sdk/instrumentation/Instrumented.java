// Stand-in for the GrowingIO SDK 2.x (com.growingio.android:vds-android-agent), written from the app's calls.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method the GrowingIO build plugin has instrumented with VdsAgent hooks. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Instrumented {
}
