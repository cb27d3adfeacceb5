package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.widget.EventCallback;

public final class PartyViewHolder extends PostViewHolder2 {
    @BindView(id = R.id.post_cover_imageview)
    protected ImageView cover;
    @BindView(id = R.id.post_partyflag_imageview)
    protected View partyFlag;
    @BindView(id = R.id.post_club_textview)
    protected TextView clubName;

    public PartyViewHolder(View itemView, EventCallback callback, boolean isPartyPage) {
        super(itemView, callback);
        // The flag is set only when the holder is created and is not changed by bind.
        this.partyFlag.setVisibility(isPartyPage ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onRecycled() {
        super.onRecycled();
        // Clears the cover after the parent's recycle work so a reused row does not show a stale
        // image.
        this.cover.setImageResource(0);
    }

    @Override
    public final void bind(Context context, int position, Post post) {
        super.bind(context, position, post);
        this.content.setText(post.getTitle());
        // Ended parties show a fixed label in place of the start time.
        this.time.setText(post.isPartyEnded() ? context.getString(R.string.party_ended) : post.getStartTime());
        this.address.setText(post.getAddress());
        // TextUtils.isEmpty treats both null and "" as empty, so either case hides the club line.
        if (TextUtils.isEmpty(post.getClubName())) {
            this.clubName.setVisibility(View.GONE);
        } else {
            this.clubName.setVisibility(View.VISIBLE);
            // Builds the label, one space, then the club name.
            this.clubName.setText(new StringBuilder(String.valueOf(context.getString(R.string.party_club_label))).append(" ").append(post.getClubName()).toString());
        }
        ImageLoader.display(post.getCover(), this.cover);
    }
}
