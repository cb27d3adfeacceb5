/*
 * Shared click listener for an image cell's delete button and mask. It sends the holder's layout
 * position and the clicked view's tag, parsed as an int, to the item EventCallback.
 */
package com.lanrevia.fanszone.page.club.post;

import android.view.View;

import com.lanrevia.fanszone.widget.EventCallback;

final class PostImageClickListener implements View.OnClickListener {

	final PostImageHolder holder;
	private final EventCallback itemListener;

	PostImageClickListener(PostImageHolder holder,
			EventCallback itemListener) {
		this.holder = holder;
		this.itemListener = itemListener;
	}

	@Override
	public void onClick(View v) {
		// Every view given this listener must carry a numeric tag; PostImageHolder uses 1 for
		// delete and 2 for the mask.
		itemListener.onEvent(holder.getLayoutPosition(), Integer.parseInt(v
				.getTag().toString()));
	}
}
