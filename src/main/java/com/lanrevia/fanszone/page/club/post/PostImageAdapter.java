/*
 * Adapter for the post image grid of UploadTask items. It shows at most 6 cells, and while fewer
 * than 6 images exist it adds an add-photo cell, view type 1, after them.
 */
package com.lanrevia.fanszone.page.club.post;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.common.lib.upload.UploadTask;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.widget.SimpleViewHolder;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;

public final class PostImageAdapter extends BaseRecyclerAdapter<UploadTask> {

	public PostImageAdapter(Context context) {
		super(context);
	}

	// 最多 6 项, 未满时末尾多出一项添加按钮
	@Override
	public int getItemCount() {
		// Example: 3 images give 4 cells and 5 give 6; 6 images also give 6, leaving no add cell.
		return Math.min(6, super.getItemCount() + 1);
	}

	@Override
	public int getItemViewType(int position) {
		// The add cell is the position just past the last image; with 3 images, position 3 is type
		// 1.
		return position == super.getItemCount()
				&& position < 6 ? 1 : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		if (viewType == 1) {
			View view = inflater.inflate(R.layout.item_add_post_photo, parent, false);
			holder = new SimpleViewHolder(view, itemClickListener, (byte) 0);
		} else {
			View view = inflater.inflate(R.layout.item_post_photo, parent, false);
			// Image cells use PostImageHolder, which also wires delete and mask clicks.
			holder = new PostImageHolder(view, itemClickListener);
		}
		return holder;
	}
}
