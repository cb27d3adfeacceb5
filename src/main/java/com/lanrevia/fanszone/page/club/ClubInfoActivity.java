/*
 * Shows a club's introduction and its big-events page in one WebView under a two-tab header.
 * onCreate builds the header, status view and loading dialog. onAttachedToWindow then selects the
 * left tab, and each tab click marks itself selected and loads its relative path with the club id.
 * Retries go through ClubInfoRetryListener.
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

public class ClubInfoActivity extends BaseWebViewActivity implements View.OnClickListener {

    @BindView(id = R.id.left, listenClick = true)
    private TextView leftTab;

    @BindView(id = R.id.middle)
    private TextView middleTab;

    @BindView(id = R.id.right, listenClick = true)
    private TextView rightTab;

    private int clubId;

    public static Intent createIntent(Context context, int clubId, String clubName) {
        Intent intent = new Intent(context, ClubInfoActivity.class);
        intent.putExtra("param_clubId", clubId);
        intent.putExtra("param_clubname", clubName);
        return intent;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first page load starts here, once the window is attached, with the intro tab as the
        // default.
        onClick(leftTab);
    }

    @Override
    public void onBackPressed() {
        // Back always finishes the screen without calling the superclass's onBackPressed.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == leftTab) {
            leftTab.setSelected(true);
            rightTab.setSelected(false);
            loadUrl("/fansclub/introduce/index?fid=" + clubId);
        } else {
            leftTab.setSelected(false);
            rightTab.setSelected(true);
            loadUrl("/fansclub/introduce/big_events?fid=" + clubId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, clubId is 0 and both paths carry fid=0.
        clubId = getIntent().getIntExtra("param_clubId", 0);
        String clubName = getIntent().getStringExtra("param_clubname");
        getCustomActionBar().setTitle(clubName);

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

        statusView.setRetryListener(new ClubInfoRetryListener(this));

        leftTab.setText(R.string.club_tab_intro);
        // Only two tabs are used here, so the middle one is hidden.
        middleTab.setVisibility(View.GONE);
        rightTab.setText(R.string.club_tab_create);

        loadingDialog = LoadingDialog.showLoading(this, getString(R.string.message_loading));
    }
}
