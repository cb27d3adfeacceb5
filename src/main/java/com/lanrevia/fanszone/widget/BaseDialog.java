/*
 * Base for the app's dialogs: onCreate wraps the view returned by createContentView in a frame
 * layout and sets that frame as the content. The two-argument constructor makes a variant anchored
 * to the bottom-left with its own window animation, and its content is stretched to the screen
 * width.
 */
package com.lanrevia.fanszone.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import com.lanrevia.fanszone.R;

public abstract class BaseDialog extends Dialog {
	
	private boolean fullWidth = false;	//显示于底部，满宽度
	
	public BaseDialog(Context context) {
		super(context, R.style.Dialog);
	}
	
	/**
	 * The byte argument only selects this bottom, full-width variant; its value is never read.
	 */
	public BaseDialog(Context context, byte flag){
		super(context, R.style.Dialog);
		fullWidth = true;
		
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM | Gravity.LEFT;	//左下角
		onWindowAttributesChanged(lp);
		dialogWindow.setWindowAnimations(R.style.DialogAnim);
	}

	/**
	 * 创建内容布局
	 */
	protected abstract View createContentView(ViewGroup frame);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout content = (FrameLayout) getLayoutInflater()
				.inflate(R.layout.dialog_layout, null);
		View dialogContent = createContentView(content);
		if (fullWidth){
			// Setting the minimum width to the display width makes the bottom dialog span the
			// screen.
			dialogContent.setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels);
		}
		content.addView(dialogContent);
		setContentView(content);
	}

}
