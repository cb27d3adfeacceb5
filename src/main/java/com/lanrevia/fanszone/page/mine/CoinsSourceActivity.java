/*
 * Web page screen for coin sources, opened through createIntent, which stores the page title and
 * the target URL as intent extras. Once the parent onCreate has run, a tip icon is added to the
 * right side of the action bar, and its taps go to CoinsSourceNoticeClickListener.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.common.lib.ui.CustomActionBar;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.GeneralWebViewActivity;

@PageTrack
public class CoinsSourceActivity extends GeneralWebViewActivity {
    public static Intent createIntent(Context context, String title, String targetUrl) {
        Intent intent = new Intent(context, CoinsSourceActivity.class);
        intent.putExtra("param_pagename", title);
        intent.putExtra("param_url_path", targetUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomActionBar actionBar = getCustomActionBar();
        ImageView iconView = actionBar.createIconView();
        iconView.setBackgroundResource(R.drawable.icon_tip);
        iconView.setOnClickListener(new CoinsSourceNoticeClickListener(this));
        actionBar.setRightView(iconView);
    }

}
