/*
 * Recycler adapter for club news that builds each row from item_clubnews as a NewsViewHolder. Each
 * holder gets the fragment, so it can read image sizes, and the shared item click listener.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import com.lanrevia.fanszone.R;

import com.lanrevia.fanszone.bean.News;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;

final class NewsAdapter extends BaseRecyclerAdapter<News> {
    final ClubNewsFragment fragment;

    public NewsAdapter(ClubNewsFragment clubNewsFragment, Context context) {
        super(context);
        this.fragment = clubNewsFragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NewsViewHolder(this.fragment, this.inflater.inflate(R.layout.item_clubnews, viewGroup, false), this.itemClickListener);
    }
}
