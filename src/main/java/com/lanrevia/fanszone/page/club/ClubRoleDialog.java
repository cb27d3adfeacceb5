/*
 * Full-screen dialog showing a club's logo, name and slogan; a tap anywhere on it closes it.
 */
package com.lanrevia.fanszone.page.club;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.bind.Binder;
import com.common.lib.image.ImageLoader;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.ClubRoleInfo;

public final class ClubRoleDialog extends Dialog {

	@BindView(id = R.id.image_logo)
	private ImageView logoView;

	@BindView(id = R.id.text_name)
	private TextView nameView;

	@BindView(id = R.id.text_slogan)
	private TextView sloganView;

	public ClubRoleDialog(Context context) {
		super(context, R.style.dlg);
	}

	public void bind(ClubRoleInfo roleInfo) {
		// show comes first because the dialog's onCreate, which inflates the layout and binds
		// these views, runs on the first show.
		super.show();
		ImageLoader.displayWithPlaceholder(roleInfo.getIcon(), logoView, R.drawable.default_club_logo);
		nameView.setText(roleInfo.getName());
		String sl = roleInfo.getSlogan();
		if (TextUtils.isEmpty(sl))
			sloganView.setVisibility(View.GONE);
		else {
			// Turns br tags into newlines, CRLF into LF, then each pair of newlines into one;
			// A<br/>B\r\n\r\nC becomes A, B and C on three lines.
			sl = sl.replaceAll("<br[^>]*>", "\n").replaceAll("\\r\\n", "\n").replaceAll("\\n\\n", "\n");
			sloganView.setVisibility(View.VISIBLE);
			sloganView.setText(sl);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewGroup contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.dlg_club_role, null);
		setContentView(contentView);
		Binder.bind(this, contentView);
		// -1 is MATCH_PARENT for width and height, so the window fills the screen.
		getWindow().setLayout(-1, -1);
		contentView.setOnClickListener(new DismissClickListener(this));
	}

}
