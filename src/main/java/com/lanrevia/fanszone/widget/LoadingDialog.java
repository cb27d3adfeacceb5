/*
 * ProgressDialog with its own layout that holds every progress setting until that layout exists.
 * Before onCreate progressBar is null, so the setters store pending values. onCreate inflates the
 * layout, replays those values, runs super.onCreate and then installs the layout. Once the bar
 * exists, the getters read from it. Instances come only from showLoading or showLoadingDialog,
 * which configure the dialog but do not show it.
 */
package com.lanrevia.fanszone.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrevia.fanszone.R;

@SuppressWarnings("deprecation")
public final class LoadingDialog extends ProgressDialog {
    /**
     * True between onStart and onStop; setProgress checks this flag rather than progressBar.
     */
    private boolean started;
	private boolean pendingIndeterminate;
	private Drawable pendingIndeterminateDrawable;
	private Drawable pendingProgressDrawable;
	private CharSequence pendingMessage;
	private int pendingSecondaryIncrement;
    private int pendingIncrement;
	private int pendingMax;
    private int pendingProgress;
	private int pendingSecondaryProgress;
	private ProgressBar progressBar;
	private TextView messageView;
	/**
	 * With style 1 (STYLE_HORIZONTAL), setMessage goes to ProgressDialog's own message handling
	 * instead of messageView.
	 */
	private int style = ProgressDialog.STYLE_SPINNER;
	private Context context;
    
    private LoadingDialog(Context context) {
    	// The byte argument only selects the constructor that applies the loading theme. The
    	// context is kept because onCreate inflates with it.
    	this(context, (byte) 0);
        this.context = context;
    }
    
    private LoadingDialog(Context context, byte b) {
		super(context, R.style.loadingDialogStyle);
	}
    
    public static LoadingDialog showLoading(Context ctx, CharSequence msg) {
    	return createDialog(ctx, msg);
    }
    
    public static LoadingDialog showLoadingDialog(Context ctx, CharSequence msg) {
        return createDialog(ctx, msg);
    }

    @SuppressWarnings("static-access")
	private static LoadingDialog createDialog(Context context, CharSequence msg) {
    	LoadingDialog dialog = new LoadingDialog(context);
        dialog.setTitle(null);
        dialog.setMessage(msg);
        dialog.setIndeterminate(false);
        // The back key cancels the dialog, but touching outside it does not.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(null);
		dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
    
    /**
     * Before creation this returns the buffered value, which defaults to 0.
     */
    @Override
    public final int getMax() {
        if (progressBar != null)
        	return progressBar.getMax();
        return pendingMax;
    }

    @Override
    public final int getProgress() {
        if (progressBar != null)
        	return progressBar.getProgress();
        return pendingProgress;
    }

    @Override
    public final int getSecondaryProgress() {
        if (progressBar != null)
        	return progressBar.getSecondaryProgress();
        return pendingSecondaryProgress;
    }

    @Override
    public final void incrementProgressBy(int diff) {
        // Before creation increments add up, so calls with 5 and then 3 leave 8, which onCreate
        // applies once.
        if (progressBar != null)
        	progressBar.incrementProgressBy(diff);
        else
            this.pendingIncrement += diff;
    }

    @Override
    public final void incrementSecondaryProgressBy(int diff) {
        if (progressBar != null)
        	progressBar.incrementSecondaryProgressBy(diff);
        else
            this.pendingSecondaryIncrement += diff;
    }

    @Override
    public final boolean isIndeterminate() {
        if (progressBar != null)
        	return progressBar.isIndeterminate();
        return this.pendingIndeterminate;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.ui_loading_dialog, null);
        view.setBackgroundResource(R.drawable.loading_progress_bg);
        this.progressBar = ((ProgressBar) view.findViewById(R.id.loading_dialog_progress));
        this.messageView = ((TextView) view.findViewById(R.id.loading_dialog_message));
        // Only positive numbers and non-null objects are replayed, so a pending value of 0 leaves
        // the layout's default. setMax and the other setters that check progressBar now write
        // straight to the bar.
        if (this.pendingMax > 0)
            setMax(this.pendingMax);
        if (this.pendingProgress > 0)
            setProgress(this.pendingProgress);
        if (this.pendingSecondaryProgress > 0)
            setSecondaryProgress(this.pendingSecondaryProgress);
        if (this.pendingIncrement > 0)
            incrementProgressBy(this.pendingIncrement);
        if (this.pendingSecondaryIncrement > 0)
            incrementSecondaryProgressBy(this.pendingSecondaryIncrement);
        if (this.pendingProgressDrawable != null)
            setProgressDrawable(this.pendingProgressDrawable);
        if (this.pendingIndeterminateDrawable != null)
            setIndeterminateDrawable(this.pendingIndeterminateDrawable);
        if (this.pendingMessage != null)
            setMessage(this.pendingMessage);
        // Replayed every time, so false is applied too.
        setIndeterminate(this.pendingIndeterminate);
        // super.onCreate runs after the replay, and setContentView then puts the custom layout in
        // place.
        super.onCreate(savedInstanceState);
        setContentView(view);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.started = true;
    }

    @Override
    protected final void onStop() {
        super.onStop();
        this.started = false;
    }
    
    @Override
    public final void setIndeterminate(boolean indeterminate) {
        if (this.progressBar != null)
            this.progressBar.setIndeterminate(indeterminate);
        else
            this.pendingIndeterminate = indeterminate;
    }

    @Override
    public final void setIndeterminateDrawable(Drawable drawable) {
        if (this.progressBar != null)
            this.progressBar.setIndeterminateDrawable(drawable);
        else
            this.pendingIndeterminateDrawable = drawable;
    }

    @Override
    public final void setMax(int max) {
        if (this.progressBar != null)
            this.progressBar.setMax(max);
        else
            this.pendingMax = max;
    }

    @Override
    public final void setMessage(CharSequence message) {
        if (this.progressBar != null)
            if (this.style == 1)
            	super.setMessage(message);
            else
                this.messageView.setText(message);
        else
            this.pendingMessage = message;
    }

    @Override
    public final void setProgress(int progress) {
        // Keys on started instead of progressBar, so calls made before onStart are buffered.
        if (this.started)
        	this.progressBar.setProgress(progress);
        else
            this.pendingProgress = progress;
    }

    @Override
    public final void setProgressDrawable(Drawable drawable) {
        if (this.progressBar != null)
            this.progressBar.setProgressDrawable(drawable);
        else
            this.pendingProgressDrawable = drawable;
    }

    @Override
    public final void setProgressStyle(int style) {
        // Only records the style; it changes how setMessage routes text.
        this.style = style;
    }

    @Override
    public final void setSecondaryProgress(int secondaryProgress) {
        if (this.progressBar != null)
        	this.progressBar.setSecondaryProgress(secondaryProgress);
        else
            this.pendingSecondaryProgress = secondaryProgress;
    }
}
