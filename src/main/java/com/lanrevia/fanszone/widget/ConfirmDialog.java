/*
 * Confirmation dialog with a title, a message and two buttons, built on BaseDialog. Each setter
 * stores its value and, once the views exist, also pushes it to them, so setters work before or
 * after the content view is created. createContentView inflates the layout and replays the stored
 * values. Each button dismisses the dialog and then calls the ConfirmListener's onConfirm or
 * onCancel.
 */
package com.lanrevia.fanszone.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrevia.fanszone.R;

@SuppressLint("InflateParams")
public final class ConfirmDialog extends BaseDialog {
    ConfirmListener listener;
    private CharSequence message;
    private CharSequence negativeText;
    private CharSequence positiveText;
    /**
     * Default title used unless setTitleText or setTitle replaces it. A null or empty title hides
     * the title view.
     */
    private CharSequence title = "提示";
    private TextView titleView;
    private TextView messageView;
	private TextView negativeButton;
	private TextView positiveButton;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected final View createContentView(ViewGroup parent) {
    	// Inflated with a null parent; BaseDialog receives the returned layout.
    	LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.ui_confirm_dialog_2, null);
    	
    	titleView = (TextView) layout.findViewById(R.id.confirm_dialog_title);
		// titleView must be assigned first, because setTitleText only updates the view when it is
		// non-null.
		setTitleText(title);
    	
    	messageView = (TextView) layout.findViewById(R.id.confirm_dialog_message);
        setMessage(message);
        
        negativeButton = (TextView) layout.findViewById(R.id.confirm_dialog_negative_button);
        negativeButton.setOnClickListener(new NegativeClickListener(this));
        // A null or empty value leaves the button text that the layout already holds.
        if (negativeText != null && negativeText.length() > 0)
        	negativeButton.setText(negativeText);
        
        positiveButton = (TextView) layout.findViewById(R.id.confirm_dialog_positive_button);
        positiveButton.setOnClickListener(new PositiveClickListener(this));
        if (positiveText != null && positiveText.length() > 0)
        	positiveButton.setText(positiveText);
        
        return layout;
    }

    public final ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public final ConfirmDialog setTitleText(CharSequence title) {
        this.title = title;
        if (titleView != null)
        	if (this.title != null && this.title.length() > 0)
        		titleView.setText(this.title);
        	else
        		titleView.setVisibility(View.GONE);
		return this;
    }

    public final ConfirmDialog setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null)
        	if (this.message != null && this.message.length() > 0)
        		messageView.setText(this.message);
        	else
        		messageView.setVisibility(View.GONE);
		return this;
    }

    public final ConfirmDialog setPositiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
        if (positiveButton != null)
        	positiveButton.setText(this.positiveText);
		return this;
    }

    public final ConfirmDialog setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
        if (negativeButton != null)
        	negativeButton.setText(negativeText);
		return this;
    }
    
    @Override
	public final void setTitle(CharSequence title) {
		this.setTitleText(title);
	}
}
