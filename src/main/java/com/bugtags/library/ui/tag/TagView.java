/*
 * Binds to the three children of its inflated layout, gives setters for their icons and text, and
 * owns an IssueMark. The view fields stay null until inflation finishes, so setIcons and setText
 * work only on an instance inflated from that layout.
 */
package com.bugtags.library.ui.tag;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bugtags.library.issue.IssueMark;
import com.lanrevia.fanszone.R;

/**
 * One tag on the screenshot (layout btg_view_tag_state): type icon, description and priority icon,
 * with the mark it stands for.
 */
public class TagView extends LinearLayout {

    /**
     * Made with the view and never replaced; callers fill it through getMark.
     */
    private final IssueMark mark = new IssueMark();
    private ImageView typeImage;
    private TextView text;
    private ImageView priorityImage;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The ids come from the inflated layout; a layout without them leaves these fields null.
        typeImage = (ImageView) findViewById(R.id.leftImage);
        text = (TextView) findViewById(R.id.middleText);
        priorityImage = (ImageView) findViewById(R.id.rightImage);
    }

    public final IssueMark getMark() {
        return mark;
    }

    /**
     * The centre of the tag as it stands now in its cloud.
     */
    public final Point getCenter() {
        // Uses the last layout pass; before the first one, position and size are zero and this
        // gives (0, 0).
        return new Point(getLeft() + getWidth() / 2, getTop() + getHeight() / 2);
    }

    public final void setIcons(int typeIcon, int priorityIcon) {
        typeImage.setImageResource(typeIcon);
        priorityImage.setImageResource(priorityIcon);
    }

    public final void setText(String description) {
        text.setText(description);
    }
}
