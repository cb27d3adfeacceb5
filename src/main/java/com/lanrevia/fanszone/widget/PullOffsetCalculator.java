/*
 * Turns a drag distance into a damped scroll offset.
 */
package com.lanrevia.fanszone.widget;

/**
 * 用于管理PullScrollView的滑动偏移计算
 */
public final class PullOffsetCalculator{
	final PullScrollView scrollView;	//PullScrollView
	private int initialOffset,	//滚动时参照的偏移量
			baseOffset;	//拖动时参照的偏移量
	
	/**
	 * 创建一个新的偏移计算器
	 */
	public PullOffsetCalculator(PullScrollView psv, int initial, int base) {
		scrollView = psv;
		initialOffset = initial;
		baseOffset = base;
	}
	
	/**
	 * 根据移动距离计算实际滚动偏移量
	 */
	public final int computeOffset(float deltaY){
		// Drag distance is divided by 2.5 and truncated toward zero. A base of 100 with deltaY 50
		// gives 120, and a base of 0 with deltaY -7 gives -2.
		return (int)(baseOffset + deltaY / 2.5f);
	}
}
