/*
 * Holds one vote option row in AddVoteActivity. Binder.bind wires the annotated views and click
 * methods, the delete button asks the activity to remove this holder, and a tap anywhere on the
 * option layout focuses the text field.
 */
package com.lanrevia.fanszone.page.club.post;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.bind.Binder;
import com.common.lib.bind.OnClick;
import com.lanrevia.fanszone.R;

final class VoteOptionHolder {

	final AddVoteActivity activity;

	/*
	 * 当前投票选项输入框
	 */
	@BindView(id = R.id.text_view)
	EditText textView;

	/*
	 * 当前投票选项数
	 */
	@BindView(id = R.id.label_view)
	TextView labelView;

	VoteOptionHolder(AddVoteActivity activity, View itemView) {
		this.activity = activity;
		// Until bind runs, textView and labelView stay null and the click methods are not wired.
		Binder.bind(this, itemView);
	}

	// -------------------------------------------------------------------------
	// 删除投票选项
	// 删除按钮事件响应
	// -------------------------------------------------------------------------
	@OnClick(ids = R.id.option_delete_btn)
	private void delete() {
		// Passes this holder so the activity knows which option row to remove.
		AddVoteActivity.removeOption(activity, this);
	}
	
	// -------------------------------------------------------------------------
	// 点击选项区域时让输入框获得焦点
	// -------------------------------------------------------------------------
	@OnClick(ids = R.id.option_layout)
	private void focus() {
		// Lets a tap outside the small text field still start editing.
		textView.requestFocus();
	}
}
