/*
 * Routes image-grid events to BaseAddPostActivity. Position -1 opens the picker, an event with no
 * extra arguments previews that image, and a first argument of 1 or 2 removes the image or handles
 * a mask tap.
 */
package com.lanrevia.fanszone.page.club.post;

import com.lanrevia.fanszone.widget.EventCallback;

final class BaseAddPostItemListener implements EventCallback {

	final BaseAddPostActivity activity;

	BaseAddPostItemListener(BaseAddPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(int position, Object... args) {
		if (position == -1) {
			// 打开图片选择器
			activity.openPicker();
		} else if (args.length == 0) {
			// 点击图片查看大图
			activity.previewImage(position);
		} else {
			// The tag is parsed through toString; PostImageHolder tags delete with 1 and the mask
			// with 2, and any other number does nothing.
			int what = Integer.parseInt(args[0].toString());
			if (what == 1) {
				// 删除图片
				activity.removeImage(position);
			} else if ( what == 2) {
				// 点击遮罩
				activity.onImageClick(position);
			}
		}
	}
}
