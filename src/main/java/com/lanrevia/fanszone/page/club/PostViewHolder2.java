package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

/**
 * Holds the text views shared by post rows; bind is empty, so subclasses fill every field
 * themselves.
 */
public class PostViewHolder2 extends BaseViewHolder<Post> {
    @BindView(id = R.id.post_content_textview)
    protected TextView content;
    @BindView(id = R.id.post_time_textview)
    protected TextView time;
    @BindView(id = R.id.post_address_textview)
    protected TextView address;

    public PostViewHolder2(View itemView, EventCallback callback) {
        super(itemView, callback);
    }

    /**
     * Intentionally sets nothing; subclasses call it and then set content, time and address.
     */
    @Override
    public void bind(Context context, int position, Post post) {
    }
}
