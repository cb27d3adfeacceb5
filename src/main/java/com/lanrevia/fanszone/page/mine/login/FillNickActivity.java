/*
 * Collects a nickname for the LoginUser passed in through createIntent, prefilling the field with
 * that user's current username. The user is kept in the package-visible user field so that
 * NickNameCallback can update it after the server replies. A completed ripple on the confirm
 * layout validates the text. A user with no platform value is sent to MemberApi.submitNickname,
 * and the flow finishes in NickNameCallback. A user with a platform has the name set locally and
 * handed to FZApplication.submitUserInfo. Leaving with back always goes through a confirmation
 * dialog.
 */
package com.lanrevia.fanszone.page.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ActivityUtils;
import com.common.lib.util.StringUtils;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.widget.ConfirmDialog;
import com.lanrevia.fanszone.widget.ConfirmListener;
import com.lanrevia.fanszone.widget.CustomToast;
import com.lanrevia.fanszone.widget.RippleClickListener;
import com.lanrevia.fanszone.widget.RippleLayout;

@PageTrack
public class FillNickActivity extends BaseActivity implements View.OnClickListener, RippleClickListener {

    @BindView(id = R.id.nick_name_view)
    private EditText mNickNameView;
    @BindView(id = R.id.next_layout, listenClick = true)
    private RippleLayout mConfirmLayout;
    @BindView(id = R.id.next_view, listenClick = true)
    private Button mConfirmView;

    /**
     * Package-visible so NickNameCallback can rename this user and log in with it. It stays null
     * when the intent carried no user, and then onConfirm does nothing.
     */
    LoginUser user;

    private MemberApi presenter;

    /**
     * The user travels under the same extra key that onCreate reads, so the two keys must change
     * together.
     */
    public static Intent createIntent(Context context, LoginUser user) {
        Intent intent = new Intent(context, FillNickActivity.class);
        intent.putExtra("param_register_user", user);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CustomActionBar actionBar = getCustomActionBar();
        actionBar.setUpViews();
        actionBar.setTitle(R.string.title_fill_nickname);

        setContentView(R.layout.activity_fill_nick);

        mConfirmView.setText(R.string.btn_fill_nickname_confirm);

        user = (LoginUser) getIntent().getSerializableExtra("param_register_user");
        if (user != null) {
            mNickNameView.setText(user.getUsername());
            // Puts the cursor after the prefilled name. The trimmed length can never exceed the
            // text's length, so the index always stays in range.
            mNickNameView.setSelection(mNickNameView.getText().toString().trim().length());
        }

        ActivityUtils.showSoftInput(mNickNameView);

        // Created once per activity instance and reused for every nickname submission.
        if (presenter == null)
            presenter = new MemberApi(this);

        mConfirmLayout.setRippleListener(this);
    }

    /**
     * Clicks on the bound views are ignored here. The confirm action runs from onRippleEnd once
     * the ripple animation finishes.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onRippleEnd(RippleLayout layout, boolean canceled) {
        // Only a ripple that finished on the confirm layout triggers confirmation; a cancelled
        // ripple does nothing.
        if (!canceled && layout == mConfirmLayout) {
            onConfirm();
        }
    }

    /**
     * Validates the trimmed nickname, then picks a path by whether the user came from a
     * third-party platform. Invalid input only shows a short toast with the matching error.
     */
    private void onConfirm() {
        if (user == null) return;

        CharSequence error = null;

        boolean valid;

        String nickName = mNickNameView.getText().toString().trim();
        // A field holding only spaces trims to empty and gets the blank-nickname message, not the
        // invalid-nickname one.
        if (TextUtils.isEmpty(nickName)) {
            error = getString(R.string.error_blank_nickname);
            valid = false;
        } else if (!nickName.matches("^[\\w\u4E00-\u9FA5]{2,8}$")) {
            error = getString(R.string.error_invalid_nickname);
            valid = false;
        } else {
            valid = true;
        }

        if (valid) {
            // With an empty or null platform, the nickname goes to the server with the user's
            // token. NickNameCallback applies it only after the server accepts it.
            if (StringUtils.isNullOrEmpty(user.getPlatform())) {
                presenter.submitNickname(getClass(), user.getToken(), nickName, new NickNameCallback(this, nickName));
            } else {
                // A name equal to the current one ignoring case, such as "Fan" against "fan", only
                // shows a toast and submits nothing.
                if (nickName.equalsIgnoreCase(user.getUsername())) {
                    CustomToast toast = new CustomToast(this);
                    toast.showLong();
                } else {
                    // The name is set before submitUserInfo, so the object submitted already
                    // carries it.
                    user.setUsername(nickName);
                    FZApplication.getInstance().submitUserInfo(this, user);
                }
            }
        } else {
            // error is always set whenever valid is false, so the toast never shows null text.
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back does not leave directly; it shows a confirm dialog, and only its positive button goes
     * back.
     */
    @Override
    public void onBackPressed() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Calls the superclass back handling rather than this override, so confirming does
                // not open the dialog again.
                FillNickActivity.super.onBackPressed();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        }).setTitleText(getString(R.string.title_tip))
                .setMessage(getString(R.string.label_atom_txt))
                .setPositiveText(getString(R.string.confirm))
                .setNegativeText(getString(R.string.cancel))
                .show();
    }
}
