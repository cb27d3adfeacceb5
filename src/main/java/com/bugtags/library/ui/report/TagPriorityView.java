/*
 * Shows the current priority as its name and icon in the row's value text, and opens or closes a
 * separate TagPriorityPickView. It starts at priority 1.
 */
package com.bugtags.library.ui.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.lanrevia.fanszone.R;

/**
 * The tag's priority, an index into the btg_priority_icons and btg_priority_names arrays. Open, its
 * TagPriorityPickView shows.
 */
public class TagPriorityView extends ExpandableTagView {

    private int priority;
    private TagPriorityPickView pickView;

    public TagPriorityView(Context context, AttributeSet attrs) {
        super(context, attrs, R.string.btg_tag_priority);
        setPriority(1);
    }

    public final void setPickView(TagPriorityPickView pickView) {
        this.pickView = pickView;
    }

    public final int getPriority() {
        return priority;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
        TypedArray icons = getResources().obtainTypedArray(R.array.btg_priority_icons);
        // priority must be a valid index into btg_priority_names, or the array read throws; a
        // missing icon at that index gives resource 0, shown as none.
        valueText.setText(getResources().getStringArray(R.array.btg_priority_names)[priority]);
        valueText.setCompoundDrawablesWithIntrinsicBounds(icons.getResourceId(priority, 0), 0, 0, 0);
        icons.recycle();
    }

    @Override
    public final void expand() {
        // pickView is used without a check, so setPickView must run before the row is opened or
        // closed; the picker is set to the current priority before it shows.
        pickView.setPriority(priority);
        pickView.setVisibility(VISIBLE);
    }

    @Override
    public final void collapse() {
        pickView.setVisibility(GONE);
    }
}
