/*
 * Order screen whose onCreate sets up the action bar with the order title and then sets the order
 * layout as the content.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.lib.ui.CustomActionBar;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;

@PageTrack
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    public static Intent createIntent(Context context) {
        return new Intent(context, MyOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomActionBar toolbar = getCustomActionBar();
        toolbar.setUpViews();
        toolbar.setTitle(R.string.my_order_activity_title);
        setContentView(R.layout.view_my_order);
    }

    @Override
    public void onClick(View v) {

    }
}
