/*
 * Shared click listener that reads the ClickBinding from the view's tag and invokes its method on
 * the target by reflection.
 */
package com.common.lib.bind;

import android.view.View;

import com.common.lib.CommonIds;

import java.lang.reflect.Method;

final class ClickDispatcher implements View.OnClickListener {
	
	@Override
	public final void onClick(View v) {
		ClickBinding binding = (ClickBinding) v.getTag(CommonIds.click_binding);
		if (binding != null) {
			final Method md = binding.method;
			try {
				if (!md.isAccessible()) {
					md.setAccessible(true);
				}
				// A null args array suits zero-parameter methods; any exception from the call ends
				// here.
				md.invoke(binding.target, binding.args);
			} catch (Exception e) {}
		}
	}
}
