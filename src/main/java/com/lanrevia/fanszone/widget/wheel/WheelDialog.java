/*
 * Shows a list of items on a wheel inside a dialog with title, cancel and confirm buttons. The
 * fluent setters store values in fields. createContentView later inflates the layout, binds the
 * annotated views and copies those values onto them. Calling the title, data or current-item
 * setter after that also updates the bound view directly. Items must be set with setData2 before
 * the content view is created. Confirm reports the wheel's current index to the
 * WheelCountListener, and cancel dismisses.
 */
package com.lanrevia.fanszone.widget.wheel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.bind.Binder;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.widget.BaseDialog;

import java.util.List;

public final class WheelDialog<T> extends BaseDialog {
    private CharSequence confirmText;
    private CharSequence cancelText;
    private CharSequence title;
    private List<T> items;
    private int visibleItems = 5;
    private int currentItem = 0;
    private boolean cyclic = false;
    
    /**
     * Package-private so ConfirmClickListener2 can read it; when null, confirm does nothing.
     */
    WheelCountListener listener;

    @BindView(id = R.id.id_wheel_view)
    WheelView mWheelView;
    @BindView(id = R.id.id_tv_cancel)
    private TextView mCancelView;
    @BindView(id = R.id.id_tv_confirm)
    private TextView mConfirmView;
    @BindView(id = R.id.id_tv_title)
    private TextView mTitleView;

    public WheelDialog(Context context) {
        super(context);
    }

	@Override
    protected final View createContentView(ViewGroup root) {
		if (items == null) {
			throw new RuntimeException("Call setData() first!");
		}
		
		View view = getLayoutInflater().inflate(R.layout.layout_wheel_dialog, null);
		
		// Fills the BindView fields from this view, and the field uses below depend on it.
		Binder.bind(this, view);
		
		if (!TextUtils.isEmpty(title)){
			setTitleText(title);
		}
        mCancelView.setOnClickListener(new CancelClickListener2(this));
        if (!TextUtils.isEmpty(cancelText)) {
            mCancelView.setText(cancelText);
        }
        mConfirmView.setOnClickListener(new ConfirmClickListener2(this));
        if (!TextUtils.isEmpty(confirmText)) {
            mConfirmView.setText(confirmText);
        }
        // The adapter holds the same list object that was passed to setData2.
        mWheelView.setAdapter(new ArrayWheelAdapter<T>(items));
        mWheelView.setCurrentItem(currentItem);
        mWheelView.setCyclic(cyclic);
        mWheelView.setVisibleItems(visibleItems);
        

        return view;
    }
    
    public final WheelDialog<T> setCurrentItem(int currentItem) {
    	this.currentItem = currentItem;
    	
    	// Before the content view exists the wheel field is null, so the value is only stored and
    	// is applied later in createContentView.
    	if (mWheelView != null) {
    		mWheelView.setCurrentItem(currentItem);
    	}
    	
    	return this;
    }
    
    public final WheelDialog<T> setOnItemSelectedListener(WheelCountListener l) {
    	this.listener = l;
    	return this;
    }

	
	public final WheelDialog<T> setTitleText(CharSequence title) {
		this.title = title;
		if(mTitleView != null) {
			mTitleView.setText(title);
		}
		return this;
	}

	public final WheelDialog<T> setData2(List<T> items) {
		this.items = items;
		if (mWheelView != null) {
			mWheelView.setAdapter(new ArrayWheelAdapter<T>(this.items));
		}
		return this;
	}

	@Override
	public final void setTitle(CharSequence title) {
		this.title = title;
		if(mTitleView != null) {
			mTitleView.setText(title);
		}
	}
}
