/*
 * Shows a club's member contribution ranking in a WebView, with monthly and all-time tabs under
 * the header. onCreate builds the header, a notice icon on the action bar, the status view and the
 * loading dialog. onAttachedToWindow selects the monthly tab. Each tab click marks itself selected
 * and loads the rank path with its op value and the club id. Retries go through
 * ContributionRankRetryListener.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.widget.StatusViewBuilder;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.BaseWebViewActivity;
import com.lanrevia.fanszone.page.ContributionNoticeClick;
import com.lanrevia.fanszone.widget.LoadingDialog;

public class ClubMemberContributionRankActivity extends BaseWebViewActivity implements View.OnClickListener {

    @BindView(id = R.id.left, listenClick = true)
    private TextView leftTab;

    @BindView(id = R.id.middle)
    private TextView middleTab;

    @BindView(id = R.id.right, listenClick = true)
    private TextView rightTab;

    private int clubId;

    public static Intent createIntent(Context context, int clubId) {
        Intent intent = new Intent(context, ClubMemberContributionRankActivity.class);
        intent.putExtra("param_clubId", clubId);
        return intent;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first load starts once the window is attached, with the monthly tab as the default.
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
            // op=month gives the monthly ranking, and the else branch below sends op=all for all
            // time.
            loadUrl("/fansclub/member_rank?op=month&fid=" + clubId);
        } else {
            leftTab.setSelected(false);
            rightTab.setSelected(true);
            loadUrl("/fansclub/member_rank?op=all&fid=" + clubId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, clubId is 0 and the rank paths carry fid=0.
        clubId = getIntent().getIntExtra("param_clubId", 0);
        CustomActionBar actionBar = getCustomActionBar();
        actionBar.setTitle(R.string.club_contribution_rank);

        // The notice icon sits on the right of the action bar, and its clicks are handled by
        // ContributionNoticeClick.
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.drawable.ic_notice_black);
        icon.setOnClickListener(new ContributionNoticeClick());
        actionBar.setRightView(icon);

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

        statusView.setRetryListener(new ContributionRankRetryListener(this));

        leftTab.setText(R.string.club_contribution_monthly);
        // Only two tabs are used here, so the middle one is hidden.
        middleTab.setVisibility(View.GONE);
        rightTab.setText(R.string.club_contribution_all);

        loadingDialog = LoadingDialog.showLoading(this, getString(R.string.message_loading));
    }
}
