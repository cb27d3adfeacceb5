/*
 * When run, requests a new layout pass of the HorizontalListView, so the request can be posted to
 * run later.
 */
package com.lanrevia.fanszone.widget;

final class RequestLayoutRunnable implements Runnable {
	 final HorizontalListView list;
	 
	 RequestLayoutRunnable(HorizontalListView list) {
    	this.list = list;
    }

    @Override
    public final void run() {
    	list.requestLayout();
    }
}
