/*
 * Wraps any adapter set on this RecyclerView in a HeaderViewAdapter, together with the refresh
 * header, the extra headers and the footers. Subclasses decide how each header or footer is laid
 * out through attachHeaderView. Adding a footer notifies the current wrapper. Setting the refresh
 * header wraps the inner adapter again, so the new header is passed into a fresh wrapper.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public abstract class HeaderRecyclerView extends RecyclerView {

    protected HeaderViewAdapter adapterWrapper;
    protected View headerView;
    /**
     * These lists are handed to each HeaderViewAdapter built in setAdapter.
     */
    protected ArrayList<View> headers = new ArrayList<View>();
    protected ArrayList<View> footers = new ArrayList<View>();

    public HeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ===============================================================================
    // HEADER METHODS
    // ===============================================================================
    protected abstract void attachHeaderView(View header, boolean first);

    /*
      Indicates if the position holds a header or footer view rather than an item
     */
    public final boolean isHeaderPosition(int position) {
        return adapterWrapper != null && adapterWrapper.isHeaderPosition(position);
    }

    /*
      Gets the current header count
     */
    public final int getHeaderCount() {
        // Returns 0 until an adapter has been set.
        return adapterWrapper == null ? 0 : adapterWrapper.getHeaderViewCount();
    }

    /*
      Adds a footer after the adapter's items
     */
    public final void addFooterView(View header) {
        footers.add(header);
        attachHeaderView(header, false);
        // With no adapter yet, the footer is still kept in the list and given to the wrapper on
        // the next setAdapter.
        if (adapterWrapper != null) adapterWrapper.notifyDataSetChanged();
    }

    /*
      Sets the actual refreshable header.
     */
    public final void setHeaderView(View header) {
        headerView = header;
        attachHeaderView(headerView, true);
        // Wraps the unwrapped inner adapter again so a new wrapper is built with the new header.
        if (adapterWrapper != null) setAdapter(adapterWrapper.adapter);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapterWrapper != null) {
            // The old wrapper is released before a new one replaces it.
            adapterWrapper.release();
        }
        adapterWrapper = new HeaderViewAdapter(adapter, headerView, headers, footers);
        super.setAdapter(adapterWrapper);
    }
}
