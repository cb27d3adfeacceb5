/*
 * Changes the password of the logged-in user. A completed ripple on the confirm layout runs
 * onConfirm. onConfirm requires FZApplication to report a valid token and both fields to pass
 * InputValidator.validatePassword. It then sends the old and new passwords to
 * MemberApi.changePassword, and ModifyPasswordCallback handles the reply.
 */
package com.lanrevia.fanszone.page.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ActivityUtils;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.helper.InputValidator;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.widget.RippleClickListener;
import com.lanrevia.fanszone.widget.RippleLayout;

@PageTrack
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener, RippleClickListener {

    @BindView(id = R.id.com_old_password_view)
    private EditText mOldPasswordView;
    @BindView(id = R.id.com_new_password_view)
    private EditText mNewPasswordView;
    @BindView(id = R.id.next_layout, listenClick = true)
    private RippleLayout mConfirmLayout;

    private MemberApi presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, ModifyPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CustomActionBar actionBar = getCustomActionBar();
        actionBar.setUpViews();
        actionBar.setTitle(R.string.title_modify_password);

        setContentView(R.layout.activity_modify_password);

        ActivityUtils.showSoftInput(mOldPasswordView);

        mConfirmLayout.setRippleListener(this);

        if (presenter == null)
            presenter = new MemberApi(this);
    }

    /**
     * Clicks are ignored; the only action runs from onRippleEnd.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onRippleEnd(RippleLayout layout, boolean canceled) {
        if (!canceled) {
            switch (layout.getId()) {
                case R.id.next_layout:
                    onConfirm();
                    break;
            }
        }
    }

    private void onConfirm() {
        // Without a valid token, the method returns with no message shown.
        if (!FZApplication.getInstance().isTokenValid()) return;

        String pwd0 = mOldPasswordView.getText().toString().trim();
        String pwd1 = mNewPasswordView.getText().toString().trim();

        // Because of &&, the new password is checked only after the old one passes, and the
        // request is sent only when both pass.
        if (InputValidator.validatePassword(this, pwd0) && InputValidator.validatePassword(this, pwd1)) {
            presenter.changePassword(pwd0, pwd1, new ModifyPasswordCallback(this));
        }
    }
}
