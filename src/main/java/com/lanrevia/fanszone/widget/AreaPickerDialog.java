/*
 * Alert-style dialog built on BaseDialog that inflates a layout with a title, a message and a
 * confirm button. A tap on the confirm button goes through ConfirmClickListener, which dismisses
 * the dialog and then calls the DialogConfirmListener. Title and message can be set before or
 * after the views exist: the values are kept in fields and applied when createContentView runs,
 * and later setter calls update the views directly.
 */
package com.lanrevia.fanszone.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrevia.fanszone.R;

public final class AreaPickerDialog extends BaseDialog{

	/**
	 * title starts as an empty string, so a dialog shown without a title hides its title view.
	 */
	private CharSequence title = "", message, buttonText;

	private TextView titleView, messageView, confirmView;

	/**
	 * Package-private so ConfirmClickListener can read it when the button is tapped.
	 */
	DialogConfirmListener callback;

	public AreaPickerDialog(Context context) { super(context); }

	@SuppressLint("InflateParams")
	@Override
	protected final View createContentView(ViewGroup frame) {
		LinearLayout content = (LinearLayout) getLayoutInflater().inflate(
				R.layout.dialog_alert, null);
		titleView = (TextView)content.findViewById(R.id.title);
		// Setters called before inflation only store their value, so the stored title and message
		// are replayed here once the views exist.
		setTitleText(title);
		messageView = (TextView)content.findViewById(R.id.message);
		setMessageText(message);
		confirmView = (TextView) content.findViewById(R.id.confirm);
		confirmView.setOnClickListener(new ConfirmClickListener(this));

		// A null or empty button text keeps whatever text the layout gives the button.
		if(buttonText != null && buttonText.length() > 0)
			confirmView.setText(buttonText);
		return content;
	}

	/**
	 * 设置确认按钮响应
	 */
	public final AreaPickerDialog setCallback(DialogConfirmListener callback) {
		this.callback = callback;
		return this;
	}

	public final AreaPickerDialog setTitleText(CharSequence title) {
		this.title = title;
		if(titleView != null){
			if(this.title != null && this.title.length() > 0) {
				titleView.setText(this.title);
				titleView.setVisibility(View.VISIBLE);
			} else titleView.setVisibility(View.GONE);
		}
		return this;
	}

	public final AreaPickerDialog setMessageText(CharSequence message) {
		this.message = message;
		if(messageView != null){
			if(this.message != null && this.message.length() > 0 ) {
				messageView.setText(this.message);
				messageView.setVisibility(View.VISIBLE);
			} else messageView.setVisibility(View.GONE);
		}
		return this;
	}

	/**
	 * Dialog.setTitle is routed to setTitleText, so both kinds of call show in the layout's own
	 * title view.
	 */
	@Override
	public final void setTitle(CharSequence title) { setTitleText(title); }

}
