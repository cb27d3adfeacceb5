/*
 * Adds an avatar between the label and the nickname, and a state icon at the end, to the row built
 * by ExpandableTagView. The chosen member's id is held apart from the nickname and avatar the
 * caller shows; expand and collapse swap the state icon and show or hide a member list the caller
 * supplies.
 */
package com.bugtags.library.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.common.lib.widget.CircularImageView;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.widget.HorizontalListView;

/**
 * The member the tag is assigned to: avatar, nickname and id. Open, the member list shows; the
 * state icon tells open from closed.
 */
public class TagAssigneeView extends ExpandableTagView {

    private final CircularImageView avatarView;
    private final ImageView stateImage;
    private int normalIcon;
    private int activeIcon;
    private HorizontalListView memberList;
    /**
     * Set apart from the nickname and avatar; nothing here keeps the three matched.
     */
    private String assignee;

    public TagAssigneeView(Context context, AttributeSet attrs) {
        super(context, attrs, R.string.btg_tag_assignee);
        int size = getResources().getDimensionPixelSize(R.dimen.btg_avatar_size);
        avatarView = new CircularImageView(context, null);
        // Index 1 places the avatar right after the label and before the value text, as a square
        // btg_avatar_size pixels on a side.
        addView(avatarView, 1, new LayoutParams(size, size));
        stateImage = new ImageView(context);
        addView(stateImage);
    }

    /**
     * Shown at once, since the row starts closed; returns this so the icon setters can be chained.
     */
    public final TagAssigneeView setNormalIcon(int icon) {
        normalIcon = icon;
        stateImage.setImageResource(icon);
        return this;
    }

    /**
     * Only stored; it is applied when expand runs.
     */
    public final TagAssigneeView setActiveIcon(int icon) {
        activeIcon = icon;
        return this;
    }

    /**
     * Optional; while it is null, expand and collapse only change the icon.
     */
    public final void setMemberList(HorizontalListView memberList) {
        this.memberList = memberList;
    }

    public final CircularImageView getAvatarView() {
        return avatarView;
    }

    public final void setNickname(String nickname) {
        valueText.setText(nickname);
    }

    public final String getAssignee() {
        return assignee;
    }

    public final void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    @Override
    public final void expand() {
        stateImage.setImageResource(activeIcon);
        if (memberList != null) {
            memberList.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void collapse() {
        stateImage.setImageResource(normalIcon);
        if (memberList != null) {
            memberList.setVisibility(GONE);
        }
    }
}
