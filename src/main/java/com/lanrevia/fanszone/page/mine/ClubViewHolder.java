/*
 * Binds one club row: the logo is loaded with a placeholder, the club name is set, and the tag
 * icon is shown only when the club is the main one. When a callback is given, finished ripples on
 * the row go to it through ClubViewHolderRippleListener. onRecycled clears the logo and hides the
 * tag, so a reused row shows nothing left over from the club it showed before.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;
import com.lanrevia.fanszone.widget.RippleLayout;

public final class ClubViewHolder extends BaseViewHolder {

    @BindView(id = R.id.logo)
    protected ImageView mLogoView;
    @BindView(id = R.id.name)
    protected TextView mNameView;
    @BindView(id = R.id.tag)
    protected ImageView mStarView;

    public ClubViewHolder(View itemView, final EventCallback listener) {
        super(itemView, listener);

        // Without a callback no ripple listener is set, so taps on the row do nothing. The cast
        // requires the item view's root to be a RippleLayout.
        if (listener != null) {
            ((RippleLayout) itemView).setRippleListener(new ClubViewHolderRippleListener(this, listener));
        }
    }

    @Override
    public final void bind(Context context, int position, Object object) {
        // The bound object must be a Club, or the cast throws ClassCastException.
        Club club = (Club) object;
        ImageLoader.displayWithPlaceholder(club.getIcon(), mLogoView, R.drawable.img_default);
        mNameView.setText(club.getName());
        // GONE rather than INVISIBLE, so a row for a non-main club leaves no space for the tag.
        mStarView.setVisibility(club.isMain() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onRecycled() {
        super.onRecycled();
        // Resource id 0 leaves the view with no drawable until the next bind loads a logo.
        mLogoView.setImageResource(0);
        mStarView.setVisibility(View.GONE);
    }
}
