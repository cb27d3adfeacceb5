/*
 * Shows one news item's content in a WebView wrapped by a status view with retry, reading the News
 * from the "param_news" extra that createIntent sets. onCreate finishes early with a toast when
 * the extra is missing. Otherwise the URL carrying the news id is loaded once the window is
 * attached.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.common.lib.widget.StatusViewBuilder;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.News;
import com.lanrevia.fanszone.page.BaseWebViewActivity;
import com.lanrevia.fanszone.widget.LoadingDialog;

public class NewsDetailActivity extends BaseWebViewActivity {

    private News news;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Path plus a query holding the news id; BaseWebViewActivity's loadUrl handles it.
        loadUrl("/news/content?tid=" + news.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取数据
        news = (News) getIntent().getSerializableExtra("param_news");
        // Without a news item the screen finishes instead of building the page.
        if (news == null) {
            showLongToast("参数非法");
            finish();
            return;
        }

        // 初始化界面
        getCustomActionBar().setTitle(R.string.page_title_club_newsdetail);
        webView = new WebView(this);
        statusView = new StatusViewBuilder(this).build();
        statusView.setRetryListener(new NewsDetailReloadListener(this));
        setContentView(statusView.wrapContentView(webView, true));

        this.loadingDialog = LoadingDialog.showLoading(this, getString(R.string.loading_text));
    }

    public static Intent createIntent(Context context, News news) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("param_news", news);
        return intent;
    }

}
