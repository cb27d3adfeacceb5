/*
 * Base ViewHolder that runs Binder.bind on itself with its item view. When a callback is given, it
 * also reports clicks on the whole item view with the holder's layout position at click time.
 */
package com.lanrevia.fanszone.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.lib.bind.Binder;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder{
	
	public BaseViewHolder(View itemView, EventCallback itemEventCallback) {
		super(itemView);

		Binder.bind(this, itemView);

		if(itemEventCallback != null){
			itemView.setOnClickListener(new ViewHolderClickListener(this
					, itemEventCallback));
		}
	}
	
	/** 绑定数据 */
	public abstract void bind(Context ctx, int position, T model);
	
	/** 被回收时调用 */
	public void onRecycled(){}
}
