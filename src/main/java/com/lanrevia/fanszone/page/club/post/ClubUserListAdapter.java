/*
 * Adapter for a recycler list of club users, where each row is a UserViewHolder inflated from the
 * user item layout and handed this adapter, so that it can reach the screen's click listener
 * through getItemClickListener. Its load-more gate answer is the finished flag, which markFinished
 * sets and which no code here clears.
 */
package com.lanrevia.fanszone.page.club.post;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;
import com.lanrevia.fanszone.widget.EventCallback;

public final class ClubUserListAdapter extends BaseRecyclerAdapter<ClubUser> implements LoadMoreGate {
    private boolean finished;

    public ClubUserListAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(inflater.inflate(R.layout.view_user_item, parent, false), inflater.getContext(), this);
    }

    @Override
    public final boolean canLoadMore() {
        return finished;
    }

    public final void markFinished() {
        finished = true;
    }

    /**
     * The listener set by the screen, which UserViewHolder reports its taps to.
     */
    final EventCallback getItemClickListener() {
        return itemClickListener;
    }
}
