/*
 * Marks a View field that Binder fills by view id. Each listen flag makes Binder pass the bind
 * listener to that view's matching setter.
 */
package com.common.lib.bind;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindView {
	int id();
	
	boolean listenClick() default false;
	
	boolean listenLongClick() default false;
	
	boolean listenTouch() default false;
	
	boolean listenKey() default false;
	
	boolean listenFocusChange() default false;
	
	boolean listenContextMenu() default false;
}
