package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import com.lanrevia.fanszone.R;

import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.widget.EventCallback;

public final class VotePostViewHolder extends PostViewHolder {
    public VotePostViewHolder(View itemView, EventCallback callback, boolean isTopicPage) {
        super(itemView, callback, isTopicPage);
    }

    @Override
    public final void bind(Context context, int position, Post post) {
        super.bind(context, position, post);
        // "[Vote]" is only the text under the span; the ImageSpan draws ic_vote over it, and 1 is
        // ALIGN_BASELINE.
        SpannableStringBuilder builder = new SpannableStringBuilder("[Vote]");
        // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at the start does not join the span.
        builder.setSpan(new ImageSpan(context, R.drawable.ic_vote, 1), 0, builder.length(), 33);
        // Both inserts go at index 0, giving the subject, two spaces, then the icon.
        builder.insert(0, "  ").insert(0, post.getSubject());
        this.content.setText(builder);
    }
}
