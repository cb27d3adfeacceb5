/*
 * Places tags as children positioned by their margins and keeps a list of them in insertion order
 * alongside the view's own children. A tap on a tag arrives as a click on that child; any touch
 * that reaches the cloud itself ends as an empty-area tap.
 */
package com.bugtags.library.ui.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanrevia.fanszone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer over the screenshot that holds the tags. A tap on a tag or beside the tags goes to the
 * listener.
 */
public class TagCloudView extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept in step with the children by addTag and removeTag; getTags returns this list itself.
     */
    private final List<TagView> tags = new ArrayList<TagView>();
    private TagCloudListener listener;

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setListener(TagCloudListener listener) {
        this.listener = listener;
    }

    public final List<TagView> getTags() {
        return tags;
    }

    /**
     * Adds a tag centred on (x, y) of the cloud.
     */
    public final TagView addTag(int x, int y, String text, int typeIcon, int priorityIcon) {
        TagView tag = (TagView) LayoutInflater.from(getContext()).inflate(R.layout.btg_view_tag_state, this, false);
        tag.setIcons(typeIcon, priorityIcon);
        tag.setText(text);
        // Measured unconstrained first so its size is known before layout, which the centring
        // margins need.
        tag.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        LayoutParams lp = (LayoutParams) tag.getLayoutParams();
        // E.g. a 120 x 40 tag at (300, 200) gets margins 240 and 180; near the top or left edge a
        // margin can go negative.
        lp.leftMargin = x - tag.getMeasuredWidth() / 2;
        lp.topMargin = y - tag.getMeasuredHeight() / 2;
        tag.setOnClickListener(this);
        addView(tag, lp);
        tags.add(tag);
        return tag;
    }

    public final void removeTag(TagView tag) {
        removeView(tag);
        tags.remove(tag);
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.onTagClick((TagView) view);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap on a tag is taken by the tag's own click listener and never gets here; x and y are
        // in pixels relative to the cloud.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onEmptyAreaClick((int) event.getX(), (int) event.getY());
        }
        // Claims every touch so that its ACTION_UP arrives here.
        return true;
    }
}
