/*
 * Marks a field that Binder fills from a resource, loading resId as the given type.
 */
package com.common.lib.bind;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindResource {
	int resId();
	ResourceType type();
}
