/*
 * Lays out a tag editor row as a weighted label followed by a value, and passes taps on the row to
 * a TagViewListener, which decides when the subclasses' expand and collapse run. Subclasses add
 * their own views after the two built here and fill valueText.
 */
package com.bugtags.library.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the tag editor: a label, the current value and a picker that opens under the
 * listener's control. A tap on the row goes to the listener.
 */
public abstract class ExpandableTagView extends LinearLayout implements View.OnClickListener {

    TagViewListener listener;
    final TextView valueText;

    /**
     * label is a string resource id; with weight 1 the label takes all spare width, pushing the
     * value and any later children to the right.
     */
    ExpandableTagView(Context context, AttributeSet attrs, int label) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView labelText = new TextView(context);
        labelText.setText(label);
        addView(labelText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        valueText = new TextView(context);
        valueText.setGravity(Gravity.CENTER_VERTICAL);
        addView(valueText);
        setOnClickListener(this);
    }

    public final void setListener(TagViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a tap has no effect.
        if (listener != null) {
            listener.togglePicker(this);
        }
    }

    public abstract void expand();

    public abstract void collapse();
}
