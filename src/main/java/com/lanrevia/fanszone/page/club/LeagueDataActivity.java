/*
 * Shows league standings, top scorers and the schedule for a club in one WebView under a three-tab
 * header. onCreate builds the header, status view and loading dialog, and onAttachedToWindow
 * selects the schedule tab. Each tab click marks only itself selected and loads the fansdata path
 * with its type and the club id. Retries go through LeagueReloadListener.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.widget.StatusViewBuilder;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.BaseWebViewActivity;
import com.lanrevia.fanszone.widget.LoadingDialog;

public class LeagueDataActivity extends BaseWebViewActivity implements View.OnClickListener {

    @BindView(id = R.id.left, listenClick = true)
    private TextView leftTab;

    @BindView(id = R.id.middle, listenClick = true)
    private TextView middleTab;

    @BindView(id = R.id.right, listenClick = true)
    private TextView rightTab;

    private int clubId;

    public static Intent createIntent(Context context, int clubId) {
        Intent intent = new Intent(context, LeagueDataActivity.class);
        intent.putExtra("param_clubId", clubId);
        return intent;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first load starts once the window is attached, with the schedule tab as the default.
        onClick(rightTab);
    }

    @Override
    public void onBackPressed() {
        // Back always finishes the screen without calling the superclass's onBackPressed.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Exactly one tab ends up selected on each click, so the header always shows one active
        // tab.
        if (v == leftTab) {
            leftTab.setSelected(true);
            middleTab.setSelected(false);
            rightTab.setSelected(false);

            loadUrl("/fansdata/index?type=jifen&fid=" + clubId);
        } else if (v == middleTab) {
            leftTab.setSelected(false);
            middleTab.setSelected(true);
            rightTab.setSelected(false);

            loadUrl("/fansdata/index?type=shooter&fid=" + clubId);
        } else {
            leftTab.setSelected(false);
            middleTab.setSelected(false);
            rightTab.setSelected(true);

            loadUrl("/fansdata/index?type=schedule&fid=" + clubId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, clubId is 0 and every path carries fid=0.
        clubId = getIntent().getIntExtra("param_clubId", 0);
        getCustomActionBar().setTitle(R.string.data_league);

        // Root
        LinearLayout v = new LinearLayout(this);
        v.setOrientation(LinearLayout.VERTICAL);
        // Inflating into v makes the tab header its first child, and the WebView wrapper is added
        // below it.
        getLayoutInflater().inflate(R.layout.fragment_web_club, v);
        setContentView(v);

        webView = new WebView(this);

        // StatusView
        statusView = new StatusViewBuilder(this).build();
        // Height 0 with weight 1 makes the web content fill the space left under the header.
        v.addView(statusView.wrapContentView(webView, true),
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0, 1));

        statusView.setRetryListener(new LeagueReloadListener(this));

        // Unlike the two-tab club screens, all three tabs are labelled and have click bindings
        // here.
        leftTab.setText(R.string.data_rank);
        middleTab.setText(R.string.data_shooter);
        rightTab.setText(R.string.data_schedule);

        loadingDialog = LoadingDialog.showLoading(this, getString(R.string.message_loading));
    }
}
