/*
 * Wraps a RecyclerView adapter with fixed views. The first positions are the optional headerView
 * and then the headers list, the next adapter.getItemCount() positions belong to the wrapped
 * adapter, and the rest are footers. Each fixed view gets its own view type, which is mapped back
 * to that view when a holder is created, and fixed views are never bound. A ForwardingObserver is
 * registered at construction and stays registered until release is called.
 */
package com.handmark.pulltorefresh.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the header view and the extra headers before the wrapped adapter's items, and the footers
 * after them. The lists are read live; the wrapped adapter's change events are passed on with
 * their positions as given, so callers notify in the positions of this adapter.
 */
public class HeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types of header and footer views count up from here, one per view.
     */
    private static final int TYPE_FIXED_VIEW = Integer.MIN_VALUE;

    final RecyclerView.Adapter adapter;
    private final View headerView;
    private final ArrayList<View> headers;
    private final ArrayList<View> footers;
    /**
     * Kept in a field because the same instance must be passed to unregister in release.
     */
    private final RecyclerView.AdapterDataObserver observer = new ForwardingObserver(this);

    @SuppressWarnings("unchecked")
    public HeaderViewAdapter(RecyclerView.Adapter adapter, View headerView, ArrayList<View> headers, ArrayList<View> footers) {
        this.adapter = adapter;
        this.headerView = headerView;
        this.headers = headers;
        this.footers = footers;
        // From here on the wrapped adapter holds a reference to this wrapper, until release is
        // called.
        adapter.registerAdapterDataObserver(observer);
    }

    /**
     * Stops passing on the wrapped adapter's change events.
     */
    @SuppressWarnings("unchecked")
    public void release() {
        adapter.unregisterAdapterDataObserver(observer);
    }

    public int getHeaderViewCount() {
        // headerView takes one slot when it is present.
        return (headerView == null ? 0 : 1) + headers.size();
    }

    /**
     * Whether the position holds a header or footer view rather than an item of the adapter.
     */
    public boolean isHeaderPosition(int position) {
        // With 2 header slots and 5 items, positions 0–1 and 7 onward are fixed views, and 2–6 are
        // items.
        return position < getHeaderViewCount() || position >= getHeaderViewCount() + adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + adapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Footers are numbered after the headers, leaving out the adapter's items.
            int index = position < getHeaderViewCount() ? position : position - adapter.getItemCount();
            // Example with 2 header slots, 5 items and 1 footer: position 7 gives index 7 - 5 = 2,
            // the first footer.
            return TYPE_FIXED_VIEW + index;
        }
        return adapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getItemViewType: the index is the fixed view's slot, with headers first and
        // footers starting at headerCount.
        int index = viewType - TYPE_FIXED_VIEW;
        int headerCount = getHeaderViewCount();
        // View types outside the fixed range belong to the wrapped adapter.
        if (index >= 0 && index < headerCount + footers.size()) {
            View view;
            if (index >= headerCount) {
                view = footers.get(index - headerCount);
            } else if (headerView != null) {
                // When headerView is present, the headers list is shifted by one, so index 1 is
                // headers.get(0).
                view = index == 0 ? headerView : headers.get(index - 1);
            } else {
                view = headers.get(index);
            }
            return new FixedViewHolder(view);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed views are already filled in, so only items are bound, with their positions shifted
        // down by the header count.
        if (!isHeaderPosition(position)) adapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!isHeaderPosition(position)) adapter.onBindViewHolder(holder, position - getHeaderViewCount(), payloads);
    }

    /**
     * Holder with no state of its own; it only carries a header or footer view.
     */
    static final class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Passes the wrapped adapter's change events on to this adapter.
     */
    static final class ForwardingObserver extends RecyclerView.AdapterDataObserver {

        private final HeaderViewAdapter owner;

        ForwardingObserver(HeaderViewAdapter owner) {
            this.owner = owner;
        }

        @Override
        public void onChanged() {
            // A full refresh also covers the header and footer views.
            owner.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            owner.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            owner.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            owner.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            owner.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            owner.notifyItemMoved(fromPosition, toPosition);
        }
    }
}
