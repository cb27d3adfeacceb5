/*
 * View holder for one post image cell. bind shows the upload task's image and either shows a mask
 * with the status text from PostUploadManager.statusMessage or hides it when that text is null.
 * When an item listener is given, delete and mask clicks go through one PostImageClickListener,
 * told apart by their tags. onRecycled clears the image.
 */
package com.lanrevia.fanszone.page.club.post;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.upload.UploadTask;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

public final class PostImageHolder extends BaseViewHolder {

	/*
	 * 图片视图
	 */
	@BindView(id = R.id.content_view)
	private ImageView content;

	/*
	 * 遮罩
	 */
	@BindView(id = R.id.mask_view)
	private TextView mask;

	/*
	 * 删除按钮
	 */
	@BindView(id = R.id.delete_btn)
	private View delete;

	public PostImageHolder(View itemView, EventCallback itemListener) {
		super(itemView, itemListener);

		// Without a listener the delete button and mask get no click handlers.
		if (itemListener != null) {
			// 图片事件监听器
			PostImageClickListener listener = new PostImageClickListener(this, itemListener);

			// 删除按钮点击
			delete.setTag(Integer.valueOf(1));
			delete.setOnClickListener(listener);

			// 遮罩点击
			mask.setTag(Integer.valueOf(2));
			mask.setOnClickListener(listener);
		}
	}

	@Override
	public void onRecycled() {
		// Resource 0 clears the image, so a reused cell does not show the previous picture.
		content.setImageResource(0);
	}

	@Override
	public void bind(final Context context, int position, Object item) {
		// The item must be an UploadTask, or the cast throws ClassCastException.
		UploadTask task = (UploadTask) item;

		// 显示图片
		ImageLoader.display(task.getDisplayUrl(), content);

		// 图片上传状态说明
		CharSequence status = PostUploadManager.statusMessage(context, task);
		if (status == null) {
			mask.setVisibility(View.GONE);
		} else {
			mask.setVisibility(View.VISIBLE);
			mask.setText(status);
		}
	}
}
