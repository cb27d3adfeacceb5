/*
 * Keeps a HorizontalListView in step with its adapter. onChanged marks the data changed under the
 * list's lock, then invalidates and requests layout. onInvalidated resets the list first and then
 * does the same.
 */
package com.lanrevia.fanszone.widget;

import android.database.DataSetObserver;

final class HorizontalListObserver extends DataSetObserver {
    final HorizontalListView list;
    
    HorizontalListObserver(HorizontalListView list) {
    	this.list = list;
    }
    
    @Override
    public final void onChanged() {
        synchronized (this.list) {
        	this.list.markDataChanged();
        }
        
        this.list.invalidate();
        this.list.requestLayout();
    }

    @Override
    public final void onInvalidated() {
    	this.list.reset();
        this.list.invalidate();
        this.list.requestLayout();
    }
}
