/*
 * Hosts a ClubFragment for one club inside a container built in code. The club id comes from the
 * extra that createIntent sets. A missing or non-positive id closes the screen after a toast.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;

@PageTrack
public class ClubDetailActivity extends BaseActivity {
    private int clubId;

    public static Intent createIntent(Context context, int clubId) {
        Intent intent = new Intent(context, ClubDetailActivity.class);
        intent.putExtra("param_clubId", clubId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clubId = getIntent().getIntExtra("param_clubId", 0);
        // getIntExtra defaults to 0, so an intent without the extra ends here, and the return
        // skips building any view.
        if (clubId <= 0) {
            showLongToast("参数错误");
            finish();
            return;
        }
        FrameLayout v = new FrameLayout(this);
        // The container needs R.id.container so the fragment transaction below can target it.
        v.setId(R.id.container);
        setContentView(v);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = ClubFragment.newInstance(false, clubId);
        ft.replace(R.id.container, fragment);
        // commitAllowingStateLoss does not throw when the activity's state has already been saved.
        ft.commitAllowingStateLoss();
    }
}
