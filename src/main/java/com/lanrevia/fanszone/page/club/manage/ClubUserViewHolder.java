/*
 * Shows one muted member row, with bind filling the portrait and nickname from a User. The
 * constructor wires portrait and recover taps to listeners that report this holder's position to
 * the shared EventCallback. It uses the BindView fields right after super returns, so they must
 * already be filled by then.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.User;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

public final class ClubUserViewHolder extends BaseViewHolder
{

    public ClubUserViewHolder(View view, EventCallback eventcallback)
    {
        super(view, eventcallback);
        portrait.setOnClickListener(new ClubUserPortraitClickListener(this, eventcallback));
        recover.setOnClickListener(new ClubUserRecoverClickListener(this, eventcallback));
    }

    @Override
    public final void onRecycled()
    {
        // The portrait goes back to the default avatar so a reused row does not show the previous
        // member's image.
        portrait.setImageResource(R.drawable.default_avatar);
    }

    @Override
    public final void bind(Context context, int i, Object obj)
    {
        User user = (User)obj;
        ImageLoader.displayWithPlaceholder(user.getMemberLogo(), portrait, R.drawable.default_avatar);
        username.setText(user.getNickName());
    }

    @BindView(id = R.id.membermute_portrait_imageview)
    private ImageView portrait;
    @BindView(id = R.id.membermute_username_textview)
    private TextView username;
    @BindView(id = R.id.membermute_recover_textview)
    private TextView recover;
}
