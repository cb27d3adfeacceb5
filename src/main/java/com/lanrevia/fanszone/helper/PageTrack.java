/*
 * PageTracker.resolvePageName reads this at runtime and picks the reported name in this order:
 * provided name, name, the titleResId string, then the manifest label or the class name.
 */
package com.lanrevia.fanszone.helper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity or fragment whose page start/end is reported to Umeng Analytics
 * by {@link PageTracker}.
 * @see PageNameProvider
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PageTrack {
    /**
     * Takes effect only when the annotated class also implements PageNameProvider.
     */
    boolean useProvidedName() default false;
    String name() default "";
    /**
     * Used only when greater than 0; the default 0 falls through to the label or the class name.
     */
    int titleResId() default 0;
}
