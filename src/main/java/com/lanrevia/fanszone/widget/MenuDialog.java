/*
 * Dialog that lists menu rows plus an optional cancel row. Items must be set before the content
 * view is built. createContentView adds one row per MenuItem, either its customView or a styled
 * TextView, tags each row with its index and tags the cancel row -1. onClick reads the tag to
 * either cancel, or dismiss and report the index to the MenuItemClickListener.
 */
package com.lanrevia.fanszone.widget;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.util.ActivityUtils;
import com.lanrevia.fanszone.R;

import java.util.ArrayList;

public final class MenuDialog extends BaseDialog implements View.OnClickListener {
	/**
	 * When true, a click on an enabled item dismisses the dialog before the listener is called.
	 */
	private boolean dismissOnClick = true;
	private ArrayList<MenuItem> items;
	private MenuItemClickListener listener;
	private boolean showCancelButton = true;

	public MenuDialog(Context context) {
		super(context, (byte) 0);
	}

	@Override
	protected final View createContentView(ViewGroup root) {
		// Rejects both a null list and an empty one.
		if ((this.items == null) || (this.items.size() == 0))
			throw new RuntimeException("Set menu data first!");
		LinearLayout layout = (LinearLayout) View.inflate(getContext(),
				R.layout.ui_menu_dialog, null);
		// Every row is 44dp high with a 1-pixel bottom margin, and all rows share this one
		// LayoutParams object.
		LinearLayout.LayoutParams layoutParam =
				new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ActivityUtils.dpToPx(
								getContext(), 44.0F));
		layoutParam.bottomMargin = 1;
		for (int i = 0;; i++) {
			if (i >= this.items.size()) {
				View cancelView = layout.findViewById(R.id.menu_dialog_cancel);
				if (showCancelButton) {
					cancelView.setTag(-1);
					cancelView.setOnClickListener(this);
				} else
					cancelView.setVisibility(View.GONE);
				return layout;
			}
			MenuItem item = this.items.get(i);
			Context context = getContext();
			View view;
			if (item.customView != null) {
				view = item.customView;
			} else {
				TextView menuItemView = new TextView(new ContextThemeWrapper(context,
						R.style.simple_text_view));
				menuItemView.setText(item.text);
				// A textSize of 0 or less keeps the style's size, and a textColor of 0 keeps the
				// style's colour.
				if (item.textSize > 0.0F)
					menuItemView.setTextSize(item.textSizeUnit, item.textSize);
				if (item.textColor != 0)
					menuItemView.setTextColor(item.textColor);
				if (!item.enabled)
					menuItemView.setEnabled(false);
				view = menuItemView;
			}
			view.setTag(Integer.valueOf(i));
			view.setOnClickListener(this);
			// Inserting at index i keeps the items in list order ahead of the children the
			// inflated layout already holds.
			layout.addView(view, i, layoutParam);
		}
	}
	
	public final MenuDialog setListener(MenuItemClickListener listener) {
		this.listener = listener;
		return this;
	}

	public final MenuDialog setItemsRes(int... resIds) {
		this.items = new ArrayList<MenuItem>();
		// An empty resId array yields an empty list, which createContentView then rejects.
		for (int i : resIds)
			this.items.add(new MenuItem(getContext().getString(i)));
		return this;
	}

	public final MenuDialog setItems(String... items) {
		if (items == null)
			this.items = null;
		else {
			this.items = new ArrayList<MenuItem>();
			for (String text : items)
				this.items.add(new MenuItem(text));
		}
		return this;
	}

	@Override
	public final void onClick(View view) {
		// Parsing toString works for both the Integer index tags and the autoboxed -1 on the
		// cancel row.
		int pos = Integer.parseInt(view.getTag().toString());
		if (pos < 0)
			this.cancel();
		else if (items.get(pos).enabled) {
			if (dismissOnClick)
				this.dismiss();
			if (listener != null)
				listener.onItemClick(this, pos);
		}
	}
}
