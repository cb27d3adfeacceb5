/*
 * Shows a user's own posts and joined activities as two tabs over one content container, and each
 * tab is a fragment tagged with its class name. onCreate collects any fragments the fragment
 * manager restored under those tags, then selects the left tab. Each tab click recolours the two
 * switches and creates the chosen fragment if the manager has none. It then shows that fragment
 * and hides every other one in the list.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicActivity extends BaseActivity implements View.OnClickListener {
    @BindView(id = R.id.heat_souce_switch_left, listenClick = true)
    private TextView mSwitchLeftView;
    @BindView(id = R.id.heat_souce_switch_center, listenClick = true)
    private TextView mSwitchCenterView;
    @BindView(id = R.id.heat_souce_switch_right, listenClick = true)
    private TextView mSwitchRightView;

    /**
     * Fragments of both tabs, including those the manager restores after recreation. The
     * show/hide loop goes through this list.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    public static Intent createIntent(Context context) {
        return new Intent(context, MyDynamicActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomActionBar toolbar = getCustomActionBar();
        toolbar.setUpViews();
        toolbar.setTitle(R.string.my_dynamic_activity_title);
        setContentView(R.layout.view_heat_source);
        View page = findViewById(R.id.fragement_content);
        page.setVisibility(View.VISIBLE);

        mSwitchLeftView.setText(getString(R.string.users_posts_left));
        mSwitchCenterView.setVisibility(View.GONE);
        mSwitchRightView.setText(getString(R.string.users_joined_activity_right));
        // Looks up each tab's fragment by its class-name tag, the same tag onClick adds it under,
        // so restored fragments join the list and are hidden when the other tab is shown.
        for (Class<?> tab : new Class<?>[] {PostedPostsFragment.class, JoinedActivitiesFragment.class}) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(tab.getName());
            if (restored != null) {
                fragments.add(restored);
            }
        }
        // Opening on the posts tab also creates and adds its fragment the first time.
        onClick(mSwitchLeftView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.heat_souce_switch_left:
            case R.id.heat_souce_switch_right:
                mSwitchLeftView.setSelected(v == mSwitchLeftView);
                mSwitchLeftView.setTextColor(v == mSwitchLeftView ? getResources().getColor(R.color.yellow) : Color.WHITE);
                mSwitchRightView.setSelected(v == mSwitchRightView);
                mSwitchRightView.setTextColor(v == mSwitchRightView ? getResources().getColor(R.color.yellow) : Color.WHITE);

                // The same string serves as the manager tag and as the class name that
                // Fragment.instantiate creates below.
                String fragmentName = (v == mSwitchLeftView ? PostedPostsFragment.class : JoinedActivitiesFragment.class).getName();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                Fragment fragment = manager.findFragmentByTag(fragmentName);
                if (fragment == null) {
                    fragment = Fragment.instantiate(this, fragmentName);
                    transaction.add(R.id.fragement_content, fragment, fragmentName);
                    if (!fragments.contains(fragment)) {
                        fragments.add(fragment);
                    }
                }
                // Shows the chosen fragment and hides the others in the list, so only one tab's
                // content is visible after the commit.
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment2 = fragments.get(i);
                    if (fragment2 == fragment) {
                        transaction.show(fragment2);
                    }
                    else {
                        transaction.hide(fragment2);
                    }
                }
                // commitAllowingStateLoss lets the switch commit even after the activity state has
                // been saved, though the change can then be lost if the activity is restored.
                transaction.commitAllowingStateLoss();
                break;
        }
    }

}
