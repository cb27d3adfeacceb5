/*
 * Toast shown centred with a custom layout. showShort shows the waiting string briefly and
 * showLong shows the data_loading string for the long duration. setText writes into the layout's
 * android.R.id.message TextView, which Toast.setText needs when a custom view is set.
 */
package com.lanrevia.fanszone.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.lanrevia.fanszone.R;

public final class CustomToast extends Toast {

	public CustomToast(Context context) {
		super(context);
		setView(View.inflate(context, R.layout.ui_custom_toast, null));
		setGravity(Gravity.CENTER, 0, 0);
	}
	
	public final void showShort() {
		setText(R.string.waiting);
		setDuration(Toast.LENGTH_SHORT);
		show();
	}
	
	public final void showLong() {
		setText(R.string.data_loading);
		setDuration(Toast.LENGTH_LONG);
		show();
	}
	
}
