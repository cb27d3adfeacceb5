/*
 * Keeps the tag type as an int and shows its name and icon in the value text; an options row,
 * hidden until expand, offers both types. The three arrays are parallel: index 0 is type 1 and
 * index 1 is type 2. Taps on an option and on the row both end in ExpandableTagView.onClick, so
 * the listener hears of each.
 */
package com.bugtags.library.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrevia.fanszone.R;

/**
 * The tag's type: 1 is the default type, any other value the other one. Open, it shows both to
 * pick from.
 */
public class TagTypeView extends ExpandableTagView {

    private static final int[] TYPES = {1, 2};
    private static final int[] NAMES = {R.string.btg_type_default, R.string.btg_type_other};
    private static final int[] ICONS = {R.drawable.btg_default_type_tag, R.drawable.btg_other_type_tag};

    private int type;
    private final LinearLayout options;

    public TagTypeView(Context context, AttributeSet attrs) {
        super(context, attrs, R.string.btg_tag_type);
        options = new LinearLayout(context);
        options.setVisibility(GONE);
        for (int i = 0; i < TYPES.length; i++) {
            TextView option = new TextView(context);
            option.setText(NAMES[i]);
            option.setCompoundDrawablesWithIntrinsicBounds(ICONS[i], 0, 0, 0);
            option.setTag(TYPES[i]);
            option.setOnClickListener(this);
            options.addView(option);
        }
        // Added last, so the options sit after the value text and take its place while open.
        addView(options);
        setType(1);
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
        // Any type other than 1 maps to index 1; e.g. 2 gives index 1, and so does 7, while the
        // stored type stays 7.
        int i = type == 1 ? 0 : 1;
        valueText.setText(NAMES[i]);
        valueText.setCompoundDrawablesWithIntrinsicBounds(ICONS[i], 0, 0, 0);
        // The chosen option is fully opaque and the other dimmed to 40%.
        for (int j = 0; j < options.getChildCount(); j++) {
            options.getChildAt(j).setAlpha(j == i ? 1f : 0.4f);
        }
    }

    /**
     * A picked type closes the picker through the listener.
     */
    @Override
    public final void onClick(View view) {
        // An option tap carries its type in its view tag; a tap on the row itself changes nothing
        // and only reaches the listener.
        if (view != this) {
            setType((Integer) view.getTag());
        }
        // Either way the listener receives this row, which lets it close the picker after a pick.
        super.onClick(view);
    }

    @Override
    public final void expand() {
        valueText.setVisibility(GONE);
        options.setVisibility(VISIBLE);
    }

    @Override
    public final void collapse() {
        options.setVisibility(GONE);
        valueText.setVisibility(VISIBLE);
    }
}
