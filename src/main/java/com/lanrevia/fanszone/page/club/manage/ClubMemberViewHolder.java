/*
 * Binds one ClubUser to a row showing portrait, leader badge, nickname and selection checkbox.
 * Portrait taps go through PortraitClickListener to the same EventCallback the base holder
 * receives.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

public final class ClubMemberViewHolder extends BaseViewHolder {

    @BindView(id = R.id.portrait) private ImageView portrait;
    @BindView(id = R.id.leader) private ImageView leader;
    @BindView(id = R.id.username) private TextView username;
    @BindView(id = R.id.checkbox) private ImageView checkbox;

    public ClubMemberViewHolder(View itemView, EventCallback callback) {
        super(itemView, callback);
        portrait.setOnClickListener(new PortraitClickListener(this, callback));
    }

    @Override
    public void onRecycled() {
        // Resets the portrait to the default icon so a recycled row doesn't show the previous
        // user's picture while the new one loads.
        portrait.setImageResource(R.drawable.ico_user);
    }

    @Override
    public void bind(Context context, int index, Object object) {
        ClubUser user = (ClubUser) object;
        ImageLoader.displayWithPlaceholder(user.getMemberLogo(), portrait, R.drawable.ico_user);
        leader.setVisibility(user.isLeader() ? View.VISIBLE : View.GONE);
        username.setText(user.getNickName());
        // The checkbox's selected state mirrors the user's isSelected flag, which the verify
        // screen changes in toggleSelectAll and reads in submit.
        checkbox.setSelected(user.isSelected());
    }
}
