/*
 * One club news row. bind fills the text fields and source logo, then adds a cover image and a
 * flexible spacer to imageLayout and starts loading the cover, which CoverLoadListener resizes
 * once loaded. onRecycled empties imageLayout so a reused holder does not stack extra views.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.News;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

final class NewsViewHolder extends BaseViewHolder {
    /**
     * Each annotated field is tied to a view id in the row layout.
     */
    @BindView(id = R.id.clubdetail_news_comment_textview)
    private TextView commentCount;
    @BindView(id = R.id.clubdetail_news_content_textview)
    private TextView content;
    @BindView(id = R.id.clubdetail_news_cover_layout)
    private LinearLayout imageLayout;
    @BindView(id = R.id.clubdetail_news_source_textview)
    private TextView sourceAccount;
    @BindView(id = R.id.clubdetail_news_source_imageview)
    private ImageView sourceLogo;
    @BindView(id = R.id.clubdetail_news_time_textview)
    private TextView time;
    final ClubNewsFragment fragment;

    public NewsViewHolder(ClubNewsFragment clubNewsFragment, View view, EventCallback eventCallback) {
        super(view, eventCallback);
        this.fragment = clubNewsFragment;
    }

    @Override
    public final void onRecycled() {
        this.imageLayout.removeAllViews();
    }

    @Override
    public final void bind(Context context, int i, Object obj) {
        News news = (News) obj;
        this.content.setText(news.getContent());
        this.time.setText(news.getTime());
        // The logo is requested at the view's laid-out width, with the default club logo resource
        // passed along.
        ImageLoader.displayRounded(news.getSourceLogo(), this.sourceLogo, this.sourceLogo.getLayoutParams().width, R.drawable.default_club_logo);
        this.sourceAccount.setText(news.getSourceAccount());
        this.commentCount.setText(String.valueOf(news.getCommentCount()));
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The cover starts as an imageSize square, centered inside, until the load listener gives
        // it its final size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.fragment.imageSize, this.fragment.imageSize);
        this.imageLayout.addView(imageView, layoutParams);
        // A spacer with zero width and weight 1 (height -2, wrap content) takes the row width the
        // cover leaves.
        this.imageLayout.addView(new View(context), new LinearLayout.LayoutParams(0, -2, 1.0f));
        ImageLoader.displayWithListener(news.getCover(), imageView, new CoverLoadListener(this));
    }
}
