/*
 * Generic RecyclerView adapter holding a model list and a shared click callback. Binding is
 * delegated to BaseViewHolder subclasses, which get the context, position and model, and are told
 * when they are recycled. Holders of other types are left for subclasses to bind.
 */
package com.lanrevia.fanszone.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

/**
 * 所有RecyclerView.Adapter的基类。<br>
 * BaseViewHolder类型的ViewHolder会自动绑定数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	
	/**
	 * Null until setItems is called; getItemCount treats that as an empty list.
	 */
	protected List<T> items;
	protected EventCallback itemClickListener;
	protected LayoutInflater inflater;
	
	public BaseRecyclerAdapter(Context ctx){ inflater = LayoutInflater.from(ctx); }
	
	/** 获取指定位置上的模型实例 */
	public T getItem(int position) { return items.get(position); }
	
	/**
	 * 设置点击监听器
	 */
	public final void setItemClickListener(EventCallback listener){
		itemClickListener = listener;
	}
	
	/* 设置列表数据 */
	public final void setItems(List<T> list){
		// The list is kept by reference, so later changes to it show only after another setItems
		// or notify call.
		items = list;
		notifyDataSetChanged();
	}

	/** {@inheritDoc} */
	@Override
	public int getItemCount() { return items == null ? 0 : items.size(); }

	/** {@inheritDoc} */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if(holder instanceof BaseViewHolder){
			((BaseViewHolder<T>)holder).bind(inflater.getContext(), position, getItem(position));
		}		
	}
	
	/** {@inheritDoc} */
	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		if(holder instanceof BaseViewHolder){
			((BaseViewHolder<?>)holder).onRecycled();
		}
	}
}
