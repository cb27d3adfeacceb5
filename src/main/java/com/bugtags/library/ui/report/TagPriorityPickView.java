/*
 * Builds one tappable choice per priority name from resources and reports taps to a
 * TagPickListener. A choice's index in btg_priority_names, stored as its view tag, is the priority
 * value, so the names array and the icons array must line up.
 */
package com.bugtags.library.ui.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrevia.fanszone.R;

/**
 * One choice per priority (layout btg_view_priority_pick), each on its priority's icon; the
 * current one stands out.
 */
public class TagPriorityPickView extends LinearLayout implements View.OnClickListener {

    private final ViewGroup picker;
    private TagPickListener listener;

    public TagPriorityPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.btg_view_priority_pick, this);
        picker = (ViewGroup) findViewById(R.id.pickerLayout);
        TypedArray icons = getResources().obtainTypedArray(R.array.btg_priority_icons);
        String[] names = getResources().getStringArray(R.array.btg_priority_names);
        // Item i takes name i and icon i; where the icons array is shorter than the names,
        // getResourceId gives 0 and that item has no background.
        for (int i = 0; i < names.length; i++) {
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setBackgroundResource(icons.getResourceId(i, 0));
            item.setTag(i);
            item.setOnClickListener(this);
            // Zero width with equal weight, so the choices share the row evenly.
            picker.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        icons.recycle();
    }

    public final void setListener(TagPickListener listener) {
        this.listener = listener;
    }

    public final void setPriority(int priority) {
        for (int i = 0; i < picker.getChildCount(); i++) {
            // Choices other than priority fade to 40% opacity; a value outside 0 to count-1 fades
            // all of them.
            picker.getChildAt(i).setAlpha(i == priority ? 1f : 0.4f);
        }
    }

    @Override
    public final void onClick(View view) {
        // The tag set in the constructor is the index; the choices are restyled before the
        // listener hears of the pick.
        int priority = (Integer) view.getTag();
        setPriority(priority);
        if (listener != null) {
            listener.onPrioritySelected(priority);
        }
    }
}
