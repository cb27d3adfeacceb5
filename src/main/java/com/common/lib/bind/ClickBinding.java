/*
 * Stores the target, the method and ready-made arguments for one @OnClick view.
 */
package com.common.lib.bind;

import android.view.View;

import java.lang.reflect.Method;

final class ClickBinding {
	
	Object target;
	Method method;
	Object[] args;
	
	ClickBinding(Object target, Method method, View view) {
		super();
		this.target = target;
		this.method = method;
		Class<?>[] types = method.getParameterTypes();
		if (types != null && types.length > 0) {
			args = new Object[types.length];
			// Only a first parameter of exactly type View gets the view; the other arguments stay
			// null.
			if (types[0] != null && types[0] == View.class) {
				args[0] = view;
			}
		}
	}
}
