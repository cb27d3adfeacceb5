package com.lanrevia.fanszone.page.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Notice;
import com.lanrevia.fanszone.page.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Message page with reply notices on the left and reminders on the right. Unread dots come from
 * the logged-in user's Notice.
 */
public class MyMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Taps land on the whole tab layout, while the inner TextViews only reflect the selected
     * state.
     */
    @BindView(id = R.id.users_posts_switch_left, listenClick = true)
    private View mSwitchLeftLayout;
    @BindView(id = R.id.users_posts_switch_center, listenClick = true)
    private View mSwitchCenterLayout;
    @BindView(id = R.id.users_posts_switch_right, listenClick = true)
    private View mSwitchRightLayout;
    @BindView(id = R.id.heat_souce_switch_left)
    private TextView mSwitchLeftView;
    @BindView(id = R.id.heat_souce_switch_center)
    private TextView mSwitchCenterView;
    @BindView(id = R.id.heat_souce_switch_right)
    private TextView mSwitchRightView;
    @BindView(id = R.id.users_posts_switch_left_dot)
    private View mSwitchLeftDot;
    @BindView(id = R.id.users_posts_switch_center_dot)
    private View mSwitchCenterDot;
    @BindView(id = R.id.users_posts_switch_right_dot)
    private View mSwitchRightDot;

    /**
     * Fragments added by this activity. Only these are shown or hidden when the tab changes.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    public static Intent createIntent(Context context) {
        return new Intent(context, MyMessageActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomActionBar toolbar = getCustomActionBar();
        toolbar.setUpViews();
        toolbar.setTitle(R.string.my_message_activity_title);
        // The layout is set before any @BindView field is used.
        setContentView(R.layout.view_user_posts);
        findViewById(R.id.fragement_content).setVisibility(View.VISIBLE);

        mSwitchLeftView.setText(getString(R.string.my_message_left));
        // The whole center layout is hidden, dot included, not just its label.
        mSwitchCenterLayout.setVisibility(View.GONE);
        mSwitchRightView.setText(getString(R.string.my_message_right));

        // The dots are only read for a valid login with a Notice. Otherwise they keep their
        // visibility from the layout.
        if (FZApplication.getInstance().isTokenValid()) {
            Notice notice = FZApplication.getInstance().getLoginUser().getNotice();
            if (notice != null) {
                mSwitchLeftDot.setVisibility(notice.hasReplyNotice() ? View.VISIBLE : View.GONE);
                mSwitchRightDot.setVisibility(notice.hasRemindNotice() ? View.VISIBLE : View.GONE);
            }
        }

        // Selects the reply tab at start, which also clears its dot right away.
        onClick(mSwitchLeftLayout);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.users_posts_switch_left:
            case R.id.users_posts_switch_right:
                // The layout and its label both get the selected state, so the tab background and
                // the text change together.
                mSwitchLeftLayout.setSelected(v == mSwitchLeftLayout);
                mSwitchLeftView.setSelected(v == mSwitchLeftLayout);
                mSwitchRightLayout.setSelected(v == mSwitchRightLayout);
                mSwitchRightView.setSelected(v == mSwitchRightLayout);

                // Opening a tab clears its unread dot. Nothing shown here sets it again while the
                // page is open.
                if (v == mSwitchLeftLayout) {
                    mSwitchLeftDot.setVisibility(View.GONE);
                }
                if (v == mSwitchRightLayout) {
                    mSwitchRightDot.setVisibility(View.GONE);
                }

                // The class name is also the fragment tag, so a tab that was already added is
                // found again instead of added twice.
                String fragmentName = (v == mSwitchLeftLayout ? ReplyMessageFragment.class : RemindMessageFragment.class).getName();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                Fragment fragment = manager.findFragmentByTag(fragmentName);
                // The fragment is created and added only on the first visit to a tab.
                if (fragment == null) {
                    fragment = Fragment.instantiate(this, fragmentName);
                    transaction.add(R.id.fragement_content, fragment, fragmentName);
                    if (!fragments.contains(fragment)) {
                        fragments.add(fragment);
                    }
                }
                // Shows the fragment for this tab and hides all others in the same transaction.
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment2 = fragments.get(i);
                    if (fragment2 == fragment) {
                        transaction.show(fragment2);
                    }
                    else {
                        transaction.hide(fragment2);
                    }
                }
                // commitAllowingStateLoss avoids a crash when a tab switch happens after state is
                // saved.
                transaction.commitAllowingStateLoss();
                break;
        }
    }



}
