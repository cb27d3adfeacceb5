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

public abstract class BaseDialog extends Dialog {
	
	private boolean fullWidth = false;	//显示于底部，满宽度
	
	public BaseDialog(Context context) {
		super(context, 2131427481);
	}
	
	public BaseDialog(Context context, byte flag){
		super(context, 2131427481);
		fullWidth = true;
		
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM | Gravity.LEFT;	//左下角
		onWindowAttributesChanged(lp);
		dialogWindow.setWindowAnimations(2131427482);
	}

	/**
	 * 创建内容布局
	 */
	protected abstract View createContentView(ViewGroup frame);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout content = (FrameLayout) getLayoutInflater()
				.inflate(2130903122, null);
		View dialogContent = createContentView(content);
		if (fullWidth){
			dialogContent.setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels);
		}
		content.addView(dialogContent);
		setContentView(content);
	}

}
