/*
 * Adapter for the clubs a user has joined. It inflates each item row and wraps it in a
 * ClubViewHolder given the adapter's item click listener.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;

public final class UserClubAdapter extends BaseRecyclerAdapter<Club> {

    /**
     * Holds only the most recently inflated row: each onCreateViewHolder overwrites it, and it is
     * null before the first row exists.
     */
    private View currentView;

    public UserClubAdapter(Context context) {
        super(context);
    }

    public final View getCurrentView() {
        return currentView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        currentView = this.inflater.inflate(R.layout.item_user_club, parent, false);
        // The listener is read when the holder is created, so rows created while it is null get no
        // ripple listener.
        return new ClubViewHolder(currentView, itemClickListener);
    }
}
